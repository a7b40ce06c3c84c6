/*
 * Dagger module that binds NewChatFragment as the fragment-scoped Fragment and includes the shared
 * bindings from BaseFragmentModule.
 */
package com.jalvito.sprt.ui.home.notification.messages.newchat

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class NewChatFragmentModule {
    @FragmentScope
    @Binds
    abstract fun fragment(newChatFragment: NewChatFragment): Fragment
}
