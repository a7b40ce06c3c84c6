/*
 * Registers MapGroupListFragment for injection in the MapEventContainerActivity setup. A
 * fragment-scoped subcomponent configured with MapGroupListModule performs the injection. Its
 * builder is placed in the class-keyed injector-factory map so the dispatching fragment injector
 * can find it.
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

@dagger.Module(subcomponents = MapEventContainerActivityModule_MapGroupListFragmentInjector.MapGroupListFragmentSubcomponent.class)
public abstract class MapEventContainerActivityModule_MapGroupListFragmentInjector {
  private MapEventContainerActivityModule_MapGroupListFragmentInjector() {
  }

  /**
   * Each lookup for a MapGroupListFragment goes through this builder, which creates a new
   * subcomponent per fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(MapGroupListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MapGroupListFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = MapGroupListModule.class)
  public interface MapGroupListFragmentSubcomponent extends AndroidInjector<MapGroupListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MapGroupListFragment> {
    }
  }
}
