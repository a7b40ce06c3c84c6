/*
 * Root Singleton component that injects App. Its builder is seeded with the App instance, and
 * AppModule with its includes supplies the app-wide bindings every child injector inherits.
 */
package com.jalvito.sprt.di.component

import com.jalvito.sprt.App
import com.jalvito.sprt.di.module.AppModule

import dagger.Component
import dagger.android.AndroidInjector

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AppModule::class
        ]
)
interface AppComponent : AndroidInjector<App> {

    @Component.Builder
    abstract class AppBuilder : AndroidInjector.Builder<App>()

}
