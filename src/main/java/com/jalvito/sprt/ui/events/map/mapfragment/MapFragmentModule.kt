/*
 * Dagger module that binds the injected MapFragment as Fragment in fragment scope and includes
 * BaseFragmentModule's bindings.
 */
package com.jalvito.sprt.ui.events.map.mapfragment

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class MapFragmentModule {
    @FragmentScope
    @Binds
    abstract fun fragment(fragment: MapFragment): Fragment
}
