/*
 * Binds MyEventsFragment as the fragment-scoped Fragment, and includes BaseActivityModule rather
 * than a fragment-level base module.
 */
package com.jalvito.sprt.ui.events.myevents

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class MyEventsFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: MyEventsFragment): Fragment
}
