/*
 * Declares the sport catalogue endpoints as a Retrofit interface for listing, fetching, adding and
 * searching sports by name.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.model.Sport
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SportsApi {

    /**
     * Retrofit omits a null query value, so passing null sends no for parameter.
     */
    @GET("sports")
    fun doGetAllSports(@Query("for") query: String?): Single<List<Sport>>

    @GET("sports/{sportId}")
    fun doGetSport(@Path("sportId") sportId: Int): Single<Sport>

    @POST("sports")
    fun doAddSport(@Body sport: Sport): Completable

    @GET("sportsByName")
    fun doGetSportsByName(@Query("name") name: String): Single<List<Sport>>

}
