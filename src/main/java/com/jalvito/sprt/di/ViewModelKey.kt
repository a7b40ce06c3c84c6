/*
 * Annotates map-binding methods with a ViewModel class. Dagger turns that into a Class<out
 * ViewModel> key, the key type DaggerViewModelFactory's map expects.
 */
package com.jalvito.sprt.di

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass

@MapKey
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = [AnnotationTarget.FUNCTION])
annotation class ViewModelKey (val value: KClass<out ViewModel>)
