package com.jalvito.sprt.ui.events.add.location

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventAddLocationFragmentModule {
    /**
     * Lets bindings that ask for a plain Fragment get this fragment, kept for the fragment scope.
     */
    @Binds
    @FragmentScope
    abstract fun fragment(fragment: EventAddLocationFragment): Fragment
}
