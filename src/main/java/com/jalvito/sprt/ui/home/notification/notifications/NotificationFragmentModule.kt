/*
 * Dagger module that binds NotificationFragment as the fragment-scoped Fragment and includes the
 * shared bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.notifications

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class NotificationFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: NotificationFragment):Fragment
}
