/*
 * Dagger module for ProfileUserListActivity. It includes BaseActivityModule, binds that activity
 * as the AppCompatActivity in activity scope, and generates a fragment-scoped subcomponent that
 * injects ProfileUserListFragment with the bindings of ProfileUserListFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat.container

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule
import com.jalvito.sprt.ui.profile.userlist.container.ProfileUserListActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class ProfileUserListActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: ProfileUserListActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            ProfileUserListFragmentModule::class
        ]
    )
    /**
     * Each injected fragment gets its own subcomponent in fragment scope, a child of this
     * activity's component.
     */
    abstract fun profileUserListFragmentInjector(): ProfileUserListFragment
}
