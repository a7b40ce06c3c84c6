/*
 * Qualifier annotation, kept at runtime, that tells apart injected bindings of one type.
 */
package com.jalvito.sprt.di.qualifier

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

import javax.inject.Qualifier

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
annotation class Logs
