/*
 * Empty view model for the credit card screen, injectable without arguments.
 */
package com.jalvito.sprt.ui.events.eventdetails.payment.creditcard

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class CreditCardActivityViewModel @Inject constructor() : BaseViewModel()
