/*
 * Exposes home-feed reads (communities, train-with-me users, blogs, gifts) and a redeem post by
 * handing each call straight to HomeFeedApi, returning its Single or Completable untouched so
 * callers decide scheduling and error handling.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.HomeFeedApi
import com.jalvito.sprt.service.model.Blog
import com.jalvito.sprt.service.model.Community
import com.jalvito.sprt.service.model.Gift
import com.jalvito.sprt.service.model.PublicProfilesResponse
import io.reactivex.Completable
import io.reactivex.Single

class HomeFeedRepository(
    val homeFeedApi: HomeFeedApi
) {
    fun doGetCommunities(): Single<List<Community>> = homeFeedApi.doGetCommunities()

    fun doGetTrainWithMeUsers(): Single<PublicProfilesResponse> =
        homeFeedApi.doGetTrainWithMeUsers()

    fun doGetBlogs(): Single<List<Blog>> = homeFeedApi.doGetBlogs()

    fun doGetGifts(): Single<Gift> = homeFeedApi.doGetGifts()

    fun doPostRedeem(): Completable = homeFeedApi.doPostRedeem()
}
