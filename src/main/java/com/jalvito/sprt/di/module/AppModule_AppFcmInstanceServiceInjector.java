/*
 * Registers injection for AppMessagingService, a Service rather than an Activity. Its subcomponent
 * takes bindings from the nested AppMessagingService.FirebaseModule and carries service scope. The
 * builder is stored in the service injector map under the service class.
 */
package com.jalvito.sprt.di.module;

import android.app.Service;

import com.jalvito.sprt.di.scope.ServiceScope;
import com.jalvito.sprt.service.firebase.AppMessagingService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_AppFcmInstanceServiceInjector.AppMessagingServiceSubcomponent.class)
public abstract class AppModule_AppFcmInstanceServiceInjector {
  private AppModule_AppFcmInstanceServiceInjector() {}

  @Binds
  @IntoMap
  @ServiceKey(AppMessagingService.class)
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(AppMessagingServiceSubcomponent.Builder builder);

  @ServiceScope
  @Subcomponent(modules = AppMessagingService.FirebaseModule.class)
  public interface AppMessagingServiceSubcomponent extends AndroidInjector<AppMessagingService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppMessagingService> {}
  }
}
