/*
 * Registers MapFragment with Dagger's Android injection. It declares a fragment-scoped
 * subcomponent wired with MapFragmentModule. It binds that subcomponent's builder into the
 * class-keyed map of injector factories that a dispatching injector consults.
 */
package com.jalvito.sprt.ui.events.map;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragment;
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EventsMapActivityModule_MapFragmentInjector.MapFragmentSubcomponent.class)
public abstract class EventsMapActivityModule_MapFragmentInjector {
    private EventsMapActivityModule_MapFragmentInjector() {}

    /**
     * The builder serves as the injector factory, and MapFragment.class is its map key.
     */
    @Binds
    @IntoMap
    @FragmentKey(MapFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(MapFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(modules = MapFragmentModule.class)
    public interface MapFragmentSubcomponent extends AndroidInjector<MapFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MapFragment> {}
    }
}
