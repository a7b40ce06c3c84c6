/*
 * Dagger module that binds EventAddDetailsFragment as the Fragment type within fragment scope,
 * alongside the bindings of BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.add.details

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventAddDetailsFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: EventAddDetailsFragment): Fragment
}
