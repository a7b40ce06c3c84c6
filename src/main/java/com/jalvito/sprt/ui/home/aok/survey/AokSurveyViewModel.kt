/*
 * Declares an injectable view model that adds no state or behaviour beyond BaseViewModel.
 */
package com.jalvito.sprt.ui.home.aok.survey

import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

class AokSurveyViewModel @Inject constructor() : BaseViewModel()
