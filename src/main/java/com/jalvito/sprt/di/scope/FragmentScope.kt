/*
 * Runtime-retained injection scope that ties instances to one shared lifetime.
 */
package com.jalvito.sprt.di.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
