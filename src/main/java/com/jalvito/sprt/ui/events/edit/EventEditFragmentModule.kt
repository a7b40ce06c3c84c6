/*
 * A Dagger module that binds the injected EventEditFragment as the fragment-scoped Fragment and
 * pulls in the BaseFragmentModule bindings.
 */
package com.jalvito.sprt.ui.events.edit

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventEditFragmentModule {
    @FragmentScope
    @Binds
    abstract fun fragment(fragment: EventEditFragment): Fragment
}
