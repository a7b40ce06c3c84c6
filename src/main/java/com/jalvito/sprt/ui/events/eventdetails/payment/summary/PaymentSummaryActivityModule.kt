/*
 * Dagger module for the payment summary screen that adds BaseActivityModule's bindings and binds
 * PaymentSummaryActivity as its AppCompatActivity.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.summary

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(
    includes = [
        BaseActivityModule::class
    ]
)
abstract class PaymentSummaryActivityModule {

    /**
     * Lets anything needing a plain AppCompatActivity in this activity scope receive the
     * PaymentSummaryActivity instance.
     */
    @ActivityScope
    @Binds
    abstract fun activity(activity: PaymentSummaryActivity): AppCompatActivity
}
