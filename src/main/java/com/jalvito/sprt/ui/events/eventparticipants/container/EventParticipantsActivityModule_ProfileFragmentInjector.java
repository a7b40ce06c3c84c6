/*
 * Makes ProfileFragment injectable within the graph that installs this module. The builder is
 * bound into the androidx fragment injector map under ProfileFragment's class, and each injection
 * builds a fragment-scoped subcomponent from ProfileFragmentModule.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.profile.ProfileFragment;
import com.jalvito.sprt.ui.profile.ProfileFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module which maps ProfileFragment.class to the injector factory of
 * ProfileFragmentSubcomponent.
 */
@dagger.Module(subcomponents = EventParticipantsActivityModule_ProfileFragmentInjector.ProfileFragmentSubcomponent.class)
public abstract class EventParticipantsActivityModule_ProfileFragmentInjector {
    /**
     * Never instantiated. Only the annotations are used.
     */
    private EventParticipantsActivityModule_ProfileFragmentInjector() {}

    /**
     * The map key is ProfileFragment.class. Another binding with this key in the same component
     * would clash.
     */
    @Binds
    @IntoMap
    @FragmentKey(ProfileFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Builder builder);

    /**
     * Each built subcomponent holds its own FragmentScope instances for one ProfileFragment.
     */
    @FragmentScope
    @Subcomponent(modules = {ProfileFragmentModule.class})
    public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileFragment> {
        }
    }
}
