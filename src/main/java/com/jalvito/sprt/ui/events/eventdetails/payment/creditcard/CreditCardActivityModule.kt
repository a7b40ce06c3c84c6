/*
 * Dagger module that exposes CreditCardActivity as the AppCompatActivity within its activity scope
 * and pulls in the shared BaseActivityModule bindings.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.creditcard

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class CreditCardActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: CreditCardActivity): AppCompatActivity
}
