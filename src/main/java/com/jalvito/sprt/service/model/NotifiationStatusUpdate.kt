package com.jalvito.sprt.service.model

/**
 * Body of PUT .../notifications/{id}: the new MessageStatus value of the notification.
 */
class NotifiationStatusUpdate(val status: Int)
