/*
 * Registers a Dagger subcomponent that injects ProfileUserListFragment, a fragment from the
 * profile user-list package, within this new-chat container's graph. The @Binds method puts the
 * subcomponent's Builder into the map keyed by ProfileUserListFragment.class, so a
 * DispatchingAndroidInjector can find it. Each injection creates a fragment-scoped subcomponent
 * built from ProfileUserListFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragment;
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileUserListActivityModule_ProfileUserListFragmentInjector.ProfileUserListFragmentSubcomponent.class)
public abstract class ProfileUserListActivityModule_ProfileUserListFragmentInjector {
    /**
     * The private constructor stops anyone from instantiating the class, since it only holds
     * binding declarations.
     */
    private ProfileUserListActivityModule_ProfileUserListFragmentInjector() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ProfileUserListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(ProfileUserListFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent(modules = ProfileUserListFragmentModule.class)
    public interface ProfileUserListFragmentSubcomponent extends AndroidInjector<ProfileUserListFragment> {
        /**
         * The empty Builder inherits AndroidInjector.Builder, which seeds the fragment instance
         * into the subcomponent before building it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProfileUserListFragment> {

        }
    }

}
