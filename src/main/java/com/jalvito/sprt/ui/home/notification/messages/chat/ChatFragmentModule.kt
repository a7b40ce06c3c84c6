/*
 * Dagger module that makes ChatFragment the Fragment bound within FragmentScope, and pulls in the
 * bindings of BaseFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.chat

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class ChatFragmentModule {

    @FragmentScope
    @Binds
    abstract fun fragment(fragment: ChatFragment): Fragment

}
