/*
 * Registers a Dagger subcomponent that injects NewChatFragment. The @Binds method puts that
 * subcomponent's Builder into the multibound map keyed by NewChatFragment.class, so a
 * DispatchingAndroidInjector can look it up when the fragment requests injection. Each injection
 * builds a fragment-scoped subcomponent configured by NewChatFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.home.notification.messages.newchat.NewChatFragment;
import com.jalvito.sprt.ui.home.notification.messages.newchat.NewChatFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewChatActivityModule_NewChatFragmentInjector.NewChatFragmentSubcomponent.class)
public abstract class NewChatActivityModule_NewChatFragmentInjector {
    /**
     * The private constructor stops anyone from instantiating the class, since it only carries
     * binding declarations.
     */
    private NewChatActivityModule_NewChatFragmentInjector() {
    }

    @Binds
    @IntoMap
    @FragmentKey(NewChatFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(NewChatFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(modules = NewChatFragmentModule.class)
    public interface NewChatFragmentSubcomponent extends AndroidInjector<NewChatFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewChatFragment> {

        }
    }

}
