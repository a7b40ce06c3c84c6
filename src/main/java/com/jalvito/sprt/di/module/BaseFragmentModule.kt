package com.jalvito.sprt.di.module

import android.content.Context

import androidx.fragment.app.Fragment

import com.jalvito.sprt.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

/**
 * Provides the Fragment's Context, if it has one
 */
@Module
class BaseFragmentModule {

    /**
     * Null when the fragment is not attached; injection sites must accept a nullable Context.
     */
    @FragmentScope
    @Provides
    fun provideContext(fragment: Fragment): Context? = fragment.context
}
