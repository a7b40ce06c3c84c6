/*
 * Gives view models one CompositeDisposable whose subscriptions are cleared when the ViewModel is
 * cleared.
 */
package com.jalvito.sprt.ui.common.base

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
