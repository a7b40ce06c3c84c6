/*
 * Builds ViewModels for ViewModelProvider from an injected map of class-to-Provider entries. It
 * looks up the exact requested class first, then the first registered class that subclasses it.
 */
package com.jalvito.sprt.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class DaggerViewModelFactory @Inject constructor(
		private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		var creator: Provider<out ViewModel>? = creators[modelClass]
		if (creator == null) {
			// Fallback for a request by supertype: the first entry whose key is a subclass of
			// modelClass wins. If two subclasses are registered, the result depends on the map's
			// iteration order.
			for ((key, value) in creators) {
				if (modelClass.isAssignableFrom(key)) {
					creator = value
					break
				}
			}
		}
		if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
		// Anything the provider throws while building the ViewModel comes back wrapped in a
		// RuntimeException.
		try {
			return creator.get() as T
		} catch (e: Exception) {
			throw RuntimeException(e)
		}
	}
}
