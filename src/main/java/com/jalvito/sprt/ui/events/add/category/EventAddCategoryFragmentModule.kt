/*
 * Dagger module that binds EventAddCategoryFragment as the Fragment in FragmentScope, alongside
 * the bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.add.category

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class EventAddCategoryFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: EventAddCategoryFragment): Fragment
}
