/*
 * Wires dependency injection for ChatActivity. Besides the bindings from BaseActivityModule, it
 * supplies the activity wherever an AppCompatActivity is injected in activity scope. It also has
 * Dagger generate a fragment-scoped injector that gives ChatFragment the ChatFragmentModule
 * bindings.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat.container

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatFragment
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatFragmentModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class ChatActivityModule {

    @ActivityScope @Binds
    abstract fun activity(activity: ChatActivity): AppCompatActivity

    @FragmentScope @ContributesAndroidInjector(modules = [ChatFragmentModule::class])
    abstract fun chatFragmentInjector(): ChatFragment

}
