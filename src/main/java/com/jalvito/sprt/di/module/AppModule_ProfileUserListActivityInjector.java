/*
 * Adds ProfileUserListActivity to dagger.android's activity-keyed factory map through an
 * ActivityScope subcomponent builder. Its bindings come from ProfileUserListActivityModule, which
 * is imported from the messages newchat container package, so edits there also change what this
 * screen receives. Injection seeds the subcomponent with the activity.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.ProfileUserListActivityModule;
import com.jalvito.sprt.ui.profile.userlist.container.ProfileUserListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ProfileUserListActivityInjector.ProfileUserListActivitySubcomponent.class)
public abstract class AppModule_ProfileUserListActivityInjector {

    private AppModule_ProfileUserListActivityInjector() {

    }

    @Binds
    @IntoMap
    @ActivityKey(ProfileUserListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileUserListActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ProfileUserListActivityModule.class
    )
    public interface ProfileUserListActivitySubcomponent extends AndroidInjector<ProfileUserListActivity> {

        /**
         * The inherited create(activity) seeds the instance and builds the subcomponent in one
         * call, which is how the map's factory is used.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileUserListActivity> {

        }

    }

}
