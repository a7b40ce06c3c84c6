/*
 * Dagger module that, in fragment scope, provides MapGroupListFragment wherever a BaseFragment is
 * requested, and adds the bindings of BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.grouplist

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.common.base.BaseFragment
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class MapGroupListModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: MapGroupListFragment): BaseFragment
}
