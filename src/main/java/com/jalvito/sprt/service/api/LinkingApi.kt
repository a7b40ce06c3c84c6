/*
 * Posts one log message, carried in the log query parameter.
 */
package com.jalvito.sprt.service.api

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Query

interface LinkingApi {
    @POST("logs")
    fun doPostLogs(@Query("log") message: String): Completable
}
