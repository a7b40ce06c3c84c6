package com.jalvito.sprt.ui.events.eventdetails

import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope

// Touch handler for the payment options; it takes no action.
internal val showPaymentOptions: suspend CoroutineScope.(View, MotionEvent) -> Unit = { _, _ -> }
