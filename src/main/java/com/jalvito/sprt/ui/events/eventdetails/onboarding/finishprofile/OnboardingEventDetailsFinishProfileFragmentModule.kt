/*
 * Dagger module that adds the shared fragment bindings and binds the finish-profile onboarding
 * fragment as a plain Fragment, one instance per fragment scope.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class OnboardingEventDetailsFinishProfileFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: OnboardingEventDetailsFinishProfileFragment): Fragment

}
