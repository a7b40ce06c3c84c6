/*
 * Makes ShareActivity injectable through dagger.android by binding its subcomponent builder into
 * the activity-keyed factory map. The subcomponent installs ShareActivityModule, and each
 * injection seeds it with the activity being set up.
 */
package com.jalvito.sprt.di.module;

import android.app.Activity;

import com.jalvito.sprt.di.scope.ActivityScope;
import com.jalvito.sprt.ui.events.eventdetails.share.container.ShareActivity;
import com.jalvito.sprt.ui.events.eventdetails.share.container.ShareActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AppModule_ShareActivityInjector.ShareActivitySubcomponent.class)
public abstract class AppModule_ShareActivityInjector {

    private AppModule_ShareActivityInjector() {

    }

    /**
     * The multibinding entry is what the dispatcher finds; without it, injecting ShareActivity
     * would fail because no factory is registered for its class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ShareActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ShareActivitySubcomponent.Builder builder);

    @ActivityScope
    @Subcomponent(
            modules = ShareActivityModule.class
    )
    public interface ShareActivitySubcomponent extends AndroidInjector<ShareActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareActivity> {

        }

    }

}
