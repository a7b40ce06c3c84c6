/*
 * Carries an edited comment's body and status; both stay null until set.
 */
package com.jalvito.sprt.service.api.request

import com.jalvito.sprt.ui.model.MessageStatus

class CommentEditRequest {
    var body: String? = null
    var status: MessageStatus? = null
}
