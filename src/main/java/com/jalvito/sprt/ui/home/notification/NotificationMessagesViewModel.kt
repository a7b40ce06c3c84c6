/*
 * Empty ViewModel for this screen, injectable without any dependencies.
 */
package com.jalvito.sprt.ui.home.notification

import com.jalvito.sprt.ui.common.base.BaseViewModel
import javax.inject.Inject

class NotificationMessagesViewModel @Inject constructor() : BaseViewModel()
