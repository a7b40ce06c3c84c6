/*
 * Dagger module that binds the wrong-gender onboarding fragment as the Fragment within its
 * fragment scope and adds the shared bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class OnboardingEventDetailsWrongGenderFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: OnboardingEventDetailsWrongGenderFragment): Fragment
}
