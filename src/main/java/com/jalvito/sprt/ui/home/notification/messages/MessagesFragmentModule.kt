/*
 * Dagger module that binds MessagesFragment as the scoped Fragment and pulls in
 * BaseFragmentModule's bindings.
 */
package com.jalvito.sprt.ui.home.notification.messages

import androidx.fragment.app.Fragment
import com.jalvito.sprt.di.module.BaseFragmentModule
import com.jalvito.sprt.di.scope.FragmentScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseFragmentModule::class])
abstract class MessagesFragmentModule {

	@FragmentScope
	@Binds
	abstract fun fragment(fragment: MessagesFragment): Fragment
}
