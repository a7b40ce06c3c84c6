/*
 * Binds EventsSearchFragment as the fragment-scoped Fragment, so fragment-level dependencies that
 * ask for a Fragment get this one.
 */
package com.jalvito.sprt.ui.events.search

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventsSearchFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: EventsSearchFragment): Fragment
}
