/*
 * Dagger module that binds the map activity as the AppCompatActivity in its activity scope and
 * includes the base fragment bindings.
 */
package com.jalvito.sprt.ui.events.add.location.fullcreen

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.ActivityScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class MapFullscreenActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: MapFullscreenActivity): AppCompatActivity
}
