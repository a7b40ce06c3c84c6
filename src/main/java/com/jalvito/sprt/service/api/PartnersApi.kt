/*
 * Fetches the partner membership list as parsed FitnessCenter objects once subscribed.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.model.FitnessCenter
import io.reactivex.Single
import retrofit2.http.GET

interface PartnersApi {

    @GET("partners/memberships")
    fun doGetPartners(): Single<List<FitnessCenter>>

}
