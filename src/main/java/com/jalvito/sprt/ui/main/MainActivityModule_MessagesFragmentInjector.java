/*
 * Registers MessagesFragment for injection under the main activity. It declares a fragment-scoped
 * subcomponent built from MessagesFragmentModule and binds that subcomponent's Builder as the
 * injector factory keyed by the MessagesFragment class.
 */
package com.jalvito.sprt.ui.main;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.home.notification.messages.MessagesFragment;
import com.jalvito.sprt.ui.home.notification.messages.MessagesFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = MainActivityModule_MessagesFragmentInjector.MessagesFragmentSubcomponent.class
)
public abstract class MainActivityModule_MessagesFragmentInjector {
  /**
   * The private constructor blocks subclassing; the class exists for its binding declarations.
   */
  private MainActivityModule_MessagesFragmentInjector() {}

  /**
   * Keyed by MessagesFragment; a duplicate key in one component is rejected when the graph is
   * built.
   */
  @Binds
  @IntoMap
  @FragmentKey(MessagesFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MessagesFragmentSubcomponent.Builder builder);

  /**
   * Scoped bindings in MessagesFragmentModule live once per subcomponent, and a new subcomponent
   * is made for each injected fragment.
   */
  @FragmentScope
  @Subcomponent(
      modules = MessagesFragmentModule.class
  )
  public interface MessagesFragmentSubcomponent extends AndroidInjector<MessagesFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MessagesFragment> {}
  }
}
