/*
 * Dagger module for ProfileActivity's injection graph, which also pulls in BaseActivityModule's
 * bindings. It exposes the activity as AppCompatActivity at activity scope. It also generates
 * subcomponent injectors for ProfileFragment and ProfileUserListFragment, each at fragment scope
 * with its own module.
 */
package com.jalvito.sprt.ui.profile.container

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.profile.ProfileFragment
import com.jalvito.sprt.ui.profile.ProfileFragmentModule
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class ProfileActivityModule {

    /**
     * Code in this graph that asks for AppCompatActivity receives the ProfileActivity instance,
     * with no provider method needed.
     */
    @Binds
    @ActivityScope
    abstract fun activity(activity: ProfileActivity): AppCompatActivity

    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    @FragmentScope
    abstract fun profileFragmentInjector(): ProfileFragment

    @ContributesAndroidInjector(modules = [ProfileUserListFragmentModule::class])
    @FragmentScope
    abstract fun profileUserListFragmentInjector(): ProfileUserListFragment
}
