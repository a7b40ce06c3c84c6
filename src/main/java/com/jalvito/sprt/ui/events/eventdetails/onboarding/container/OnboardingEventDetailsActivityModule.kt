/*
 * Dagger wiring for the onboarding host activity. It pulls in BaseActivityModule, exposes the
 * activity as AppCompatActivity in activity scope, and uses dagger-android to generate a
 * fragment-scoped subcomponent for each of the three onboarding fragments, each with its own
 * module.
 */
package com.jalvito.sprt.ui.events.eventdetails.onboarding.container

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata.OnboardingEventDetailsFillDataFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata.OnboardingEventDetailsFillDataFragmentModule
import com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile.OnboardingEventDetailsFinishProfileFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.finishprofile.OnboardingEventDetailsFinishProfileFragmentModule
import com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender.OnboardingEventDetailsWrongGenderFragment
import com.jalvito.sprt.ui.events.eventdetails.onboarding.wronggender.OnboardingEventDetailsWrongGenderFragmentModule
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [BaseActivityModule::class])
abstract class OnboardingEventDetailsActivityModule {

    @Binds
    @ActivityScope
    abstract fun activity(activity: OnboardingEventDetailsActivity): AppCompatActivity

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [OnboardingEventDetailsFillDataFragmentModule::class]
    )
    abstract fun onboardingEventDetailsFillDataFragmentInjector(): OnboardingEventDetailsFillDataFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [OnboardingEventDetailsFinishProfileFragmentModule::class]
    )
    abstract fun onboardingEventDetailsFinishProfileFragmentInjector(): OnboardingEventDetailsFinishProfileFragment

    @FragmentScope
    @ContributesAndroidInjector(
        modules = [OnboardingEventDetailsWrongGenderFragmentModule::class]
    )
    abstract fun onboardingEventDetailsWrongGenderFragmentInjector(): OnboardingEventDetailsWrongGenderFragment
}
