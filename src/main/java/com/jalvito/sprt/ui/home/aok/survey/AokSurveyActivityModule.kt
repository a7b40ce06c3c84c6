/*
 * A Dagger module that binds AokSurveyActivity as the activity-scoped AppCompatActivity and
 * includes the bindings from BaseActivityModule and MainActivityModule.
 */
package com.jalvito.sprt.ui.home.aok.survey

import androidx.appcompat.app.AppCompatActivity

import com.jalvito.sprt.di.module.BaseActivityModule
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.ui.main.MainActivityModule

import dagger.Binds
import dagger.Module

@Module(includes = [BaseActivityModule::class, MainActivityModule::class])
abstract class AokSurveyActivityModule {

    @ActivityScope
    @Binds
    abstract fun activity(activity: AokSurveyActivity): AppCompatActivity
}
