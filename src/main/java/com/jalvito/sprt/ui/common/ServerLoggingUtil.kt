/*
 * Copies the given params into a new ErrorLog, sends that log's params to Events and returns the
 * log.
 */
package com.jalvito.sprt.ui.common

import com.jalvito.sprt.service.analytics.Events
import com.jalvito.sprt.service.model.ErrorLog

import java.util.HashMap

object ServerLoggingUtil {
    fun log(params: HashMap<String, String>): ErrorLog {
        val errorLog = ErrorLog()
        errorLog.params.putAll(params)
        Events.log(errorLog.params)
        return errorLog
    }
}
