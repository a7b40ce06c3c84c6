/*
 * Makes ProfileUserListFragment injectable within the graph that installs this module. Its
 * subcomponent builder is registered in the androidx fragment injector map under that class.
 * Requesting injection builds a FragmentScope subcomponent from ProfileUserListFragmentModule,
 * seeded with the fragment, which then fills its members.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment;
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module which maps ProfileUserListFragment.class to the injector factory of
 * ProfileUserListFragmentSubcomponent.
 */
@dagger.Module(subcomponents = EventParticipantsActivityModule_ProfileUserListFragmentInjector.ProfileUserListFragmentSubcomponent.class)
public abstract class EventParticipantsActivityModule_ProfileUserListFragmentInjector {
    /**
     * Never instantiated. The class only carries the module annotations.
     */
    private EventParticipantsActivityModule_ProfileUserListFragmentInjector() {}

    /**
     * The key is ProfileUserListFragment.class. The same key bound twice in one component is
     * rejected as a duplicate.
     */
    @Binds
    @IntoMap
    @FragmentKey(ProfileUserListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfileUserListFragmentSubcomponent.Builder builder);

    /**
     * FragmentScope ties bindings from ProfileUserListFragmentModule to one subcomponent, and so
     * to one fragment instance.
     */
    @FragmentScope
    @Subcomponent(modules = {ProfileUserListFragmentModule.class})
    public interface ProfileUserListFragmentSubcomponent extends AndroidInjector<ProfileUserListFragment> {
        // Needs no methods of its own, because AndroidInjector.Builder supplies seeding and
        // building.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileUserListFragment> {
        }
    }
}
