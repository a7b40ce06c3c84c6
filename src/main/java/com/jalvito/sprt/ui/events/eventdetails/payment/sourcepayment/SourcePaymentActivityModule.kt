package com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment

import androidx.appcompat.app.AppCompatActivity
import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class])
abstract class SourcePaymentActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: SourcePaymentActivity): AppCompatActivity
}
