/*
 * Provides the injection path for ChatActivity: a subcomponent with activity scope built from
 * ChatActivityModule, whose builder is added to the activity injector map with ChatActivity as the
 * key. The map lookup then creates the subcomponent and injects the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity;
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ChatActivityInjector.ChatActivitySubcomponent.class)
public abstract class AppModule_ChatActivityInjector {
  private AppModule_ChatActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(ChatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ChatActivitySubcomponent.Builder builder);

  /**
   * The scope annotation must match any scope used by bindings in ChatActivityModule.
   */
  @ActivityScope
  @Subcomponent(modules = ChatActivityModule.class)
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {}
  }
}
