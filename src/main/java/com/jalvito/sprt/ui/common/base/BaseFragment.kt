package com.jalvito.sprt.ui.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.ViewModelProvider

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * Inflates layoutId() as its view. The progress, success and keyboard helpers act through the
 * hosting BaseActivity and do nothing under any other host.
 */
abstract class BaseFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun layoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    fun showGlobalProgress() {
        (activity as? BaseActivity)?.showGlobalProgress()
    }

    fun hideGlobalProgress() {
        (activity as? BaseActivity)?.hideGlobalProgress()
    }

    fun showSuccessAnimation() {
        (activity as? BaseActivity)?.showSuccessAnimation()
    }

    fun showSuccessAnimation(callback: () -> Unit) {
        (activity as? BaseActivity)?.showSuccessAnimation(callback)
    }

    /**
     * Uses this fragment's view for the window token, so it works while nothing has focus.
     */
    fun hideKeyboard() {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        view?.let { inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0) }
    }
}
