/*
 * Dagger module that, in fragment scope, binds the schedule fragment as its plain Fragment type
 * and brings in the shared base fragment bindings.
 */
package com.jalvito.sprt.ui.events.add.schedule

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventAddScheduleFragmentModule {
    @Binds
    @FragmentScope
    abstract fun fragment(fragment: EventAddScheduleFragment): Fragment
}
