/*
 * As an IOException, OkHttp callers see offline failures as ordinary I/O errors with a fixed
 * message.
 */
package com.jalvito.sprt.service.common

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String
        get() = "No connectivity exception"
}
