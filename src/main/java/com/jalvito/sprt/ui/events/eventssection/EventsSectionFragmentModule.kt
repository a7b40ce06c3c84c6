/*
 * Dagger module that supplies the events section fragment wherever a plain Fragment is injected,
 * together with BaseFragmentModule's bindings.
 */
package com.jalvito.sprt.ui.events.eventssection

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventsSectionFragmentModule {

    /**
     * Binds the fragment under the Fragment type, scoped so that one instance is shared within the
     * fragment scope.
     */
    @Binds
    @FragmentScope
    abstract fun fragment(fragment: EventsSectionFragment): Fragment
}
