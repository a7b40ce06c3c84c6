/*
 * Dagger module that binds MapEventDetailFragment as the BaseFragment in FragmentScope and adds
 * the bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.events.map.mapfragment.eventdetail

import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import com.jalvito.sprt.ui.common.base.BaseFragment
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class MapEventDetailModule {
    @Binds
    @FragmentScope
    abstract fun fragment(fragment: MapEventDetailFragment): BaseFragment
}
