/*
 * Mutable payload pairing a message body with a status that starts at 0.
 */
package com.jalvito.sprt.service.api.request

class MessageRequest {
    var body: String? = null
    var status: Int? = 0
}
