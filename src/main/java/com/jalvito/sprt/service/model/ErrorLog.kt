/*
 * Carries error details as a mutable string-to-string map.
 */
package com.jalvito.sprt.service.model

class ErrorLog {

    var params = HashMap<String, String>()
}
