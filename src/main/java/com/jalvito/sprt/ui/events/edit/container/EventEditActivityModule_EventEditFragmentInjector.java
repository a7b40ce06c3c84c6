/*
 * Registers EventEditFragment with dagger.android's per-class injector map. The module declares a
 * fragment-scoped subcomponent that installs EventEditFragmentModule. The @Binds @IntoMap method
 * stores that subcomponent's builder under the EventEditFragment class key. A dispatching injector
 * that looks up this class receives the builder, builds the subcomponent and injects the fragment.
 */
package com.jalvito.sprt.ui.events.edit.container;

import androidx.fragment.app.Fragment;

import com.jalvito.sprt.di.scope.FragmentScope;
import com.jalvito.sprt.ui.events.edit.EventEditFragment;
import com.jalvito.sprt.ui.events.edit.EventEditFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EventEditActivityModule_EventEditFragmentInjector.EventEditFragmentSubcomponent.class)
public abstract class EventEditActivityModule_EventEditFragmentInjector {

    /**
     * The class only carries binding declarations, so it is never instantiated.
     */
    private EventEditActivityModule_EventEditFragmentInjector() {
    }

    @FragmentScope
    @Subcomponent(modules = EventEditFragmentModule.class)
    public interface EventEditFragmentSubcomponent extends AndroidInjector<EventEditFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EventEditFragment> {
        }

    }

    /**
     * Builder extends AndroidInjector.Builder, which is an AndroidInjector.Factory, so it can be
     * bound as the factory type that the fragment map expects.
     */
    @Binds
    @IntoMap
    @FragmentKey(EventEditFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(EventEditFragmentSubcomponent.Builder builder);


}
