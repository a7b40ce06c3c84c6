/*
 * Dagger module for NewChatActivity. It includes BaseActivityModule, binds the activity as its
 * AppCompatActivity in activity scope, and generates a fragment-scoped subcomponent that injects
 * NewChatFragment with NewChatFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat.container

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.home.notification.messages.newchat.NewChatFragment
import com.jalvito.sprt.ui.home.notification.messages.newchat.NewChatFragmentModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class NewChatActivityModule {

    /**
     * Any binding in this component that asks for an AppCompatActivity gets the NewChatActivity
     * instance.
     */
    @ActivityScope
    @Binds
    abstract fun activity(activity: NewChatActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            NewChatFragmentModule::class
        ]
    )
    abstract fun newChatFragmentInjector(): NewChatFragment
}
