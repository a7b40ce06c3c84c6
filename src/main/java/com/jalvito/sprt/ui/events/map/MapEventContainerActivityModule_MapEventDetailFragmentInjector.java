/*
 * Registers MapEventDetailFragment for injection within the MapEventContainerActivity setup. A
 * fragment-scoped subcomponent using MapEventDetailModule injects the fragment. Its builder is
 * bound by fragment class into the injector-factory map read by the dispatching injector.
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

@dagger.Module(subcomponents = MapEventContainerActivityModule_MapEventDetailFragmentInjector.MapEventDetailFragmentSubcomponent.class)
public abstract class MapEventContainerActivityModule_MapEventDetailFragmentInjector {
  private MapEventContainerActivityModule_MapEventDetailFragmentInjector() {
  }

  /**
   * The fragment class is the key that the dispatching injector matches, and the builder acts as
   * that key's factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(MapEventDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MapEventDetailFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = MapEventDetailModule.class)
  public interface MapEventDetailFragmentSubcomponent extends AndroidInjector<MapEventDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MapEventDetailFragment> {
    }
  }
}
