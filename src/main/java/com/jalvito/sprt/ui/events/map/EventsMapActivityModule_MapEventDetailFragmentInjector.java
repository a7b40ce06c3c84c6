/*
 * Registers how MapEventDetailFragment gets injected. A fragment-scoped subcomponent built from
 * MapEventDetailModule performs the injection. Its builder is bound, as an injector factory, into
 * the map keyed by fragment class, so that a dispatching injector can look it up when the fragment
 * requests injection.
 */
package com.jalvito.sprt.ui.events.map;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailFragment;
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = EventsMapActivityModule_MapEventDetailFragmentInjector.MapEventDetailFragmentSubcomponent.class)
public abstract class EventsMapActivityModule_MapEventDetailFragmentInjector {
    private EventsMapActivityModule_MapEventDetailFragmentInjector() {}

    /**
     * Uses the fragment class as the map key, so the dispatching injector selects this builder
     * only for MapEventDetailFragment instances.
     */
    @Binds
    @IntoMap
    @FragmentKey(MapEventDetailFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(MapEventDetailFragmentSubcomponent.Builder builder);

    /**
     * Scoped to FragmentScope, so bindings with that scope live as long as one injected fragment.
     */
    @FragmentScope
    @Subcomponent(modules = MapEventDetailModule.class)
    public interface MapEventDetailFragmentSubcomponent extends AndroidInjector<MapEventDetailFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MapEventDetailFragment> {}
    }
}
