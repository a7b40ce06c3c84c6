/*
 * Dagger module that supplies EventFiltersFragment wherever a plain Fragment is requested, on top
 * of the bindings in BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.filters

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventFiltersModule {

    /**
     * Within one fragment scope, every Fragment request gets this same fragment.
     */
    @FragmentScope
    @Binds
    abstract fun fragment(fragment: EventFiltersFragment): Fragment

}
