/*
 * Declares the home feed endpoints as a Retrofit interface: four parameterless GETs that emit
 * parsed feed content, and one POST whose Completable reports only whether redeeming succeeded.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.model.Blog
import com.jalvito.sprt.service.model.Community
import com.jalvito.sprt.service.model.Gift
import com.jalvito.sprt.service.model.PublicProfilesResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeFeedApi {

    @GET("homefeed/trainWithMe")
    fun doGetTrainWithMeUsers(): Single<PublicProfilesResponse>

    @GET("homefeed/blogs")
    fun doGetBlogs(): Single<List<Blog>>

    @GET("homefeed/communities")
    fun doGetCommunities(): Single<List<Community>>

    @GET("homefeed/gifts")
    fun doGetGifts(): Single<Gift>

    @POST("homefeed/redeem")
    fun doPostRedeem(): Completable

}
