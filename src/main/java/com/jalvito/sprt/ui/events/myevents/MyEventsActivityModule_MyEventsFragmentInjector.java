/*
 * A Dagger module that declares a subcomponent for MyEventsFragment. It binds that subcomponent's
 * builder into the map of fragment injector factories under the MyEventsFragment class key. A
 * dispatching injector can then find the fragment by its class and inject it with the bindings of
 * MyEventsFragmentModule in fragment scope.
 */
package com.jalvito.sprt.ui.events.myevents;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = MyEventsActivityModule_MyEventsFragmentInjector.MyEventsFragmentSubcomponent.class)
public abstract class MyEventsActivityModule_MyEventsFragmentInjector {
  /**
   * The private constructor stops instantiation, because the module is used only through its
   * annotations and its abstract binding.
   */
  private MyEventsActivityModule_MyEventsFragmentInjector() {}

  /**
   * Registers the subcomponent builder as the AndroidInjector.Factory stored for
   * MyEventsFragment.class.
   */
  @Binds
  @IntoMap
  @FragmentKey(MyEventsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MyEventsFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MyEventsFragmentModule.class)
  @FragmentScope
  public interface MyEventsFragmentSubcomponent extends AndroidInjector<MyEventsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyEventsFragment> {}
  }
}
