/*
 * Splash screen view model with no state or logic beyond BaseViewModel.
 */
package com.jalvito.sprt.ui.splash

import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

class SplashViewModel @Inject constructor() : BaseViewModel()
