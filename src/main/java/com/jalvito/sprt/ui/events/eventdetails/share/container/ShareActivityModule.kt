/*
 * Dagger module for the share screen. It binds ShareActivity as the activity-scoped
 * AppCompatActivity and includes BaseActivityModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventdetails.share.container

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.eventdetails.share.ShareEventFragment
import com.jalvito.sprt.ui.events.eventdetails.share.ShareEventFragmentModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class ShareActivityModule {
    @ActivityScope
    @Binds
    abstract fun activity(activity: ShareActivity): AppCompatActivity

    /**
     * Generates a fragment-scoped subcomponent so ShareEventFragment is injected from
     * ShareEventFragmentModule.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [ShareEventFragmentModule::class])
    abstract fun shareEventFragmentInjector(): ShareEventFragment
}
