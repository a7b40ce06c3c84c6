/*
 * Binds Context to the injecting AppCompatActivity within an activity-scoped graph, giving one
 * shared activity Context per subcomponent.
 */
package com.jalvito.sprt.di.module

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

/**
 * Provides the Activity as the Context
 */
@Module
class BaseActivityModule {

    /**
     * Scoped with ActivityScope, so this module fits only into a subcomponent carrying that scope.
     */
    @ActivityScope
    @Provides
    fun provideContext(activity: AppCompatActivity): Context = activity
}
