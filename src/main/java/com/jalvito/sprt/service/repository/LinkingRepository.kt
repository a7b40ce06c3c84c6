/*
 * Forwards a log message string to LinkingApi, returning its Completable unchanged.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.LinkingApi
import io.reactivex.Completable

class LinkingRepository(
    val linkingApi: LinkingApi
) {
    fun doPostLogs(message: String): Completable = linkingApi.doPostLogs(message)
}
