/*
 * Registers a Dagger subcomponent that injects ChatFragment. The @Binds method puts that
 * subcomponent's Builder into the multibound map keyed by ChatFragment.class, so a
 * DispatchingAndroidInjector can find it when the fragment asks to be injected. Each injection
 * then builds a fragment-scoped subcomponent from ChatFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatFragment;
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ChatActivityModule_ChatFragmentInjector.ChatFragmentSubcomponent.class)
public abstract class ChatActivityModule_ChatFragmentInjector {
    /**
     * The private constructor stops anyone from instantiating the class, since it only carries
     * binding declarations.
     */
    private ChatActivityModule_ChatFragmentInjector() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ChatFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(ChatFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(modules = ChatFragmentModule.class)
    public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChatFragment> {

        }
    }

}
