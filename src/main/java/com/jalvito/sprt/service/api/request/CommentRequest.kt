/*
 * Holds a new comment's body and recipient; both stay null until assigned.
 */
package com.jalvito.sprt.service.api.request

class CommentRequest {
    var body: String? = null
    var to: String? = null
}
