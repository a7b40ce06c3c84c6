/*
 * When an EventParticipantsFragment requests injection, the dispatching fragment injector looks up
 * this builder by the fragment's class, builds a fresh subcomponent with the fragment as its seed,
 * and injects it.
 */
package com.jalvito.sprt.ui.events.eventparticipants.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.eventparticipants.EventParticipantsFragment;
import com.jalvito.sprt.ui.events.eventparticipants.EventParticipantsFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Module which maps EventParticipantsFragment.class to the injector factory of
 * EventParticipantsFragmentSubcomponent.
 */
@dagger.Module(subcomponents = EventParticipantsActivityModule_EventPartyicipantsFragmentInjector.EventParticipantsFragmentSubcomponent.class)
public abstract class EventParticipantsActivityModule_EventPartyicipantsFragmentInjector {
    /**
     * Never instantiated. The class exists only to carry the module and binding annotations.
     */
    private EventParticipantsActivityModule_EventPartyicipantsFragmentInjector() {}

    @Binds
    @IntoMap
    @FragmentKey(EventParticipantsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventParticipantsFragmentSubcomponent.Builder builder);

    /**
     * Bindings scoped with FragmentScope live as long as one subcomponent, that is, one injected
     * fragment.
     */
    @FragmentScope
    @Subcomponent(modules = {EventParticipantsFragmentModule.class})
    public interface EventParticipantsFragmentSubcomponent extends AndroidInjector<EventParticipantsFragment> {
        // Left empty on purpose. AndroidInjector.Builder already provides seedInstance and build.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EventParticipantsFragment> {
        }
    }
}
