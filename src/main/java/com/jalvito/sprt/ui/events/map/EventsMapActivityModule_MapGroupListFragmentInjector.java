/*
 * Makes MapGroupListFragment injectable. A fragment-scoped subcomponent uses MapGroupListModule to
 * inject the fragment. The subcomponent's builder goes into the map of injector factories keyed by
 * fragment class, which the dispatching fragment injector reads when the fragment asks to be
 * injected.
 */
package com.jalvito.sprt.ui.events.map;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListFragment;
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = EventsMapActivityModule_MapGroupListFragmentInjector.MapGroupListFragmentSubcomponent.class)
public abstract class EventsMapActivityModule_MapGroupListFragmentInjector {
    private EventsMapActivityModule_MapGroupListFragmentInjector() {}

    /**
     * Binds the builder itself as the factory, so each injection request creates a new
     * subcomponent through it.
     */
    @Binds
    @IntoMap
    @FragmentKey(MapGroupListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(MapGroupListFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(modules = MapGroupListModule.class)
    public interface MapGroupListFragmentSubcomponent extends AndroidInjector<MapGroupListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MapGroupListFragment> {}
    }
}
