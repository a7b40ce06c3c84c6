/*
 * Declares the Retrofit interface for user endpoints: profiles, follow relations, sports,
 * notifications, locations, background and profile pictures, devices, feedback and blocking.
 * Retrofit builds the implementation; each path is resolved against the base URL of the Retrofit
 * instance, and @Path arguments fill the braces in it. Calls whose response has a body return a
 * Single, and the rest return a Completable that only signals success or failure. Both types need
 * an RxJava 2 call adapter on that Retrofit instance, and the HTTP request runs when the returned
 * stream is subscribed.
 */
package com.jalvito.sprt.service.api

import com.jalvito.sprt.service.api.request.ProfileUpdateRequest
import com.jalvito.sprt.service.api.request.UserLocationRequest
import com.jalvito.sprt.service.model.FeedbackModel
import com.jalvito.sprt.service.model.FollowRequest
import com.jalvito.sprt.service.model.Location
import com.jalvito.sprt.service.model.NotifiationStatusUpdate
import com.jalvito.sprt.service.model.PublicProfilesResponse
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.model.UserDeviceModel
import com.jalvito.sprt.service.model.UserFollowListResponse
import com.jalvito.sprt.service.model.UserProfile
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths are relative, so a leading slash added to any of them would bypass a path prefix in the
 * base URL.
 */
interface UserApi {

    /* PROFILE */
    @GET("users/profiles/{uuid}")
    fun doGetUserProfile(@Path(value = "uuid") uuid: String): Single<UserProfile>

    /**
     * Each map entry becomes one query parameter, so paging and filter values are passed as plain
     * string pairs.
     */
    @GET("users/publicProfiles")
    fun doGetUserProfiles(@QueryMap queryMap: Map<String, String>): Single<PublicProfilesResponse>

    /**
     * The profile travels as the JSON body, and firstTime is added to the URL as the query value
     * "true" or "false".
     */
    @PUT("users/profiles")
    fun doUpdateUserProfile(@Body profileUpdateRequest: ProfileUpdateRequest, @Query("firstTime") firstTime: Boolean): Completable

    /**
     * profileId is appended after the map entries, so a "profileId" key in the map would send that
     * parameter twice.
     */
    @GET("users/followers")
    fun doGetUserFollowers(@QueryMap queryMap: Map<String, String>, @Query("profileId") profileId: Long): Single<UserFollowListResponse>

    @GET("users/followings")
    fun doGetUserFollowings(@QueryMap queryMap: Map<String, String>, @Query("profileId") profileId: Long): Single<UserFollowListResponse>

    /**
     * The path segment is named requestedBy but is bound to toFollow, and a PUT on it accepts the
     * request.
     */
    @PUT("users/followRequests/{requestedBy}")
    fun doAcceptFollowRequests(@Path(value = "requestedBy") toFollow: String): Completable

    /**
     * This has the same path as the accept call, and the DELETE verb is what makes it a rejection.
     */
    @DELETE("users/followRequests/{requestedBy}")
    fun doRejectFollowRequests(@Path(value = "requestedBy") toFollow: String): Completable

    /**
     * The trailing slash is kept in the URL, and the array is sent as a JSON list so several
     * follow requests go in one call.
     */
    @POST("users/followRequests/")
    fun doCreateFollowRequests(@Body toFollowList: Array<String>): Completable

    /**
     * requestedBy is sent as a query parameter here, not as a path segment.
     */
    @GET("users/followRequests")
    fun doGetFollowRequests(@Query("requestedBy") requestedBy: String): Single<Array<FollowRequest>>

    /**
     * This takes the same paging map and profileId pair as the follower and following lists, and
     * returns the same response type.
     */
    @GET("users/toInvite")
    fun doGetToInvite(@QueryMap queryMap: Map<String, String>, @Query("profileId") profileId: Long): Single<UserFollowListResponse>

    /**
     * The user id in the path is URL-encoded by Retrofit before the DELETE is sent.
     */
    @DELETE("users/followings/{toFollow}")
    fun doUserUnfollow(@Path(value = "toFollow") toFollow: String): Completable

    /* USER SPORTS */
    @GET("users/profiles/{profileId}/sports")
    fun doGetUserSports(@Path(value = "profileId") profileId: Long): Single<List<Sport>>

    /**
     * The sport id is an Int while the profile id is a Long, which matches the element type sent
     * by the add call.
     */
    @DELETE("users/profiles/{profileId}/sports/{sportId}")
    fun doDeleteUserSport(@Path(value = "profileId") profileId: Long, @Path(value = "sportId")sportId: Int): Completable

    /**
     * All ids in the array are posted at once, for example [1, 4] adds two sports in one request.
     */
    @POST("users/profiles/{profileId}/sports")
    fun doAddUserSports(@Path(value = "profileId") profileId: Long, @Body sports: Array<Int>): Completable

    /* NOTIFICATION */
    @DELETE("users/profiles/{profileId}/notifications/{notificationId}")
    fun doDeleteUserNotification(@Path(value = "profileId") profileId: Long, @Path(value = "notificationId") notificationId: Long): Completable

    /* USER LOCATIONS */
    @GET("users/profiles/{profileId}/locations")
    fun doGetUserLocations(@Path(value = "profileId") profileId: Long): Single<Array<Location>>

    /**
     * The location is sent as the request body, and no server-assigned id is returned because the
     * call is a Completable.
     */
    @POST("users/profiles/{profileId}/locations")
    fun doAddUserLocation(@Path(value = "profileId") profileId: Long, @Body location: Location): Completable

    /**
     * The id in the path picks the location to replace, and the body carries its new values.
     */
    @PUT("users/profiles/{profileId}/locations/{locationId}")
    fun doUpdateUserLocation(@Path(value = "profileId") profileId: Long, @Path(value = "locationId") locationId: Long, @Body location: Location): Completable

    /**
     * This removes one location chosen by both path ids.
     */
    @DELETE("users/profiles/{profileId}/locations/{locationId}")
    fun doDeleteUserLocation(@Path(value = "profileId") profileId: Long, @Path(value = "locationId") locationId: Long): Completable

    /* USER BACKGROUND PICTURES */
    @GET("users/profiles/{profileId}/backgroundPictures")
    fun doGetUserBackgroundPictures(@Path(value = "profileId") profileId: Long): Single<List<String>>

    /**
     * Retrofit leaves out a null description part, and the unnamed file part must carry its own
     * form-data name and headers. The upload resolves to a list of picture names.
     */
    @Multipart
    @POST("users/profiles/{profileId}/backgroundPictures")
    fun doUploadUserBackgroundPicture(
        @Path(value = "profileId")
            profileId: Long,
        @Part("description")
            description: RequestBody?,
        @Part
            file: MultipartBody.Part
    ): Single<List<String>>

    /**
     * No body is sent, and fileName is encoded as a single path segment, so a slash inside it
     * cannot add path levels.
     */
    @POST("users/profiles/{profileId}/backgroundPictures/{fileName}")
    fun doSetUserBackgroundPictureAsMain(@Path(value = "profileId") profileId: Long, @Path(value = "fileName") fileName: String): Completable

    /**
     * This deletes the picture named by fileName using the same path as the set-as-main call.
     */
    @DELETE("users/profiles/{profileId}/backgroundPictures/{fileName}")
    fun doDeleteUserBackgroundPicture(@Path(value = "profileId") profileId: Long, @Path(value = "fileName") fileName: String): Completable

    /* USER PROFILE PICTURE */
    @Multipart
    @POST("users/profiles/{profileId}/profilePicture")
    fun doUploadUserProfilePicture(
        @Path(value = "profileId") profileId: Long,
        @Part("description") description: RequestBody?,
        @Part file: MultipartBody.Part
    ): Completable

    /**
     * No file name is needed because the path addresses the profile's single profile picture.
     */
    @DELETE("users/profiles/{profileId}/profilePicture")
    fun doDeleteUserProfilePicture(@Path(value = "profileId") profileId: Long): Completable

    /* USER DEVICE */
    @POST("users/devices")
    fun doSetUserDevice(@Body userDeviceModel: UserDeviceModel): Completable

    /**
     * The response is a JSON array of devices.
     */
    @GET("users/devices")
    fun doGetUserDevice(): Single<Array<UserDeviceModel>>

    /**
     * The path placeholder is deviceUuid, and the deviceId parameter supplies its value.
     */
    @DELETE("users/devices/{deviceUuid}")
    fun doDeleteUserDevice(@Path(value = "deviceUuid") deviceId: String): Completable

    /**
     * This differs from the per-profile location calls: it sends a UserLocationRequest body to a
     * path without a profile id.
     */
    @PUT("users/locations")
    fun doPutUserLocation(@Body messageRequest: UserLocationRequest): Completable

    /**
     * The trailing slash is part of the requested path.
     */
    @POST("users/feedback/")
    fun sendFeedback(@Body feedbackModel: FeedbackModel): Completable

    /**
     * Blocking is a PUT and unblocking is a DELETE, both addressing the user id in the path.
     */
    @PUT("users/blocks/{toBlock}")
    fun blockUser(@Path(value = "toBlock") userId: String): Completable

    /**
     * The placeholder name differs from the one used by the block call, but the resolved path is
     * identical.
     */
    @DELETE("users/blocks/{toUnblock}")
    fun unblockUser(@Path(value = "toUnblock") userId: String): Completable

    /**
     * The status object is sent as the body to change one notification.
     */
    @PUT("users/profiles/{profileId}/notifications/{notificationId}")
    fun doUpdateUserNotification(@Path(value = "profileId") profileId: Long, @Path(value = "notificationId") notificationId: Long, @Body status: NotifiationStatusUpdate): Completable
}
