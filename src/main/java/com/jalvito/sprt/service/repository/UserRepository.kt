/*
 * Wraps a UserApi and exposes its user, device, profile, picture, location, sport, notification,
 * follow, feedback and block calls as RxJava Single values. Calls whose API result is a
 * Completable are turned into Single<Boolean> with toSingleDefault(true), so callers get one
 * result type for calls that carry no data. Calls that already return data are handed back
 * unchanged. The only state is the injected userApi, and no method here subscribes, so the caller
 * decides when each call runs.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.UserApi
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

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * There is no caching, retrying or thread switching here, so scheduling and error handling stay
 * with whoever subscribes to the returned Single.
 */
class UserRepository(val userApi: UserApi){

    /**
     * toSingleDefault(true) emits true only when the Completable completes. If the request fails,
     * the Single errors instead, so the Boolean is never false and callers must handle onError to
     * detect failure.
     */
    fun doPutUserLocation(locationRequest: UserLocationRequest): Single<Boolean> {
        return userApi.doPutUserLocation(locationRequest).toSingleDefault(true)
    }

    /**
     * The Single from userApi is returned as is, with no mapping of the array.
     */
    fun doGetUserDevice(): Single<Array<UserDeviceModel>> {
        return userApi.doGetUserDevice()
    }

    fun doSetUserDevice(userDeviceModel: UserDeviceModel): Single<Boolean> {
        return userApi.doSetUserDevice(userDeviceModel).toSingleDefault(true)
    }

    fun doDeleteUserDevice(deviceId: String): Single<Boolean> {
        return userApi.doDeleteUserDevice(deviceId).toSingleDefault(true)
    }

    //UserProfile

    fun doGetUserProfiles(map: Map<String, String>): Single<PublicProfilesResponse> {
        // The map is forwarded untouched to userApi, so its keys and values are whatever the
        // caller builds.
        return userApi.doGetUserProfiles(map)
    }

    fun doGetUserProfile(uuid: String): Single<UserProfile> {
        return userApi.doGetUserProfile(uuid)
    }

    fun doUpdateUserProfile(profileUpdateRequest: ProfileUpdateRequest, isFirstTimeUserProfileUpdated: Boolean): Single<Boolean> {
        return userApi.doUpdateUserProfile(profileUpdateRequest, isFirstTimeUserProfileUpdated).toSingleDefault(true)
    }

    fun doGetUserBackgroundPictures(profileId: Long): Single<List<String>> {
        return userApi.doGetUserBackgroundPictures(profileId)
    }

    /**
     * Unlike doUploadUserProfilePicture, this returns the API's List<String> rather than a
     * Boolean, so the caller receives what the API sends back after the upload. A null description
     * is passed on as null.
     */
    fun doUploadUserBackgroundPicture(profileId: Long, description: RequestBody?, file: MultipartBody.Part): Single<List<String>> {
        return userApi.doUploadUserBackgroundPicture(profileId, description, file)
    }

    fun doDeleteUserBackgroundPicture(profileId: Long, fileName: String): Single<Boolean> {
        return userApi.doDeleteUserBackgroundPicture(profileId, fileName).toSingleDefault(true)
    }

    fun doSetUserBackgroundPictureAsMain(profileId: Long, filerName: String): Single<Boolean> {
        return userApi.doSetUserBackgroundPictureAsMain(profileId, filerName).toSingleDefault(true)
    }

    fun doDeleteUserProfilePicture(profileId: Long): Single<Boolean> {
        return userApi.doDeleteUserProfilePicture(profileId).toSingleDefault(true)
    }

    /**
     * Takes the same multipart arguments as the background upload, but the API result is a
     * Completable, so only a true-or-error signal comes back.
     */
    fun doUploadUserProfilePicture(profileId: Long, description: RequestBody?, file: MultipartBody.Part): Single<Boolean> {
        return userApi.doUploadUserProfilePicture(profileId, description, file).toSingleDefault(true)
    }

    fun doGetUserLocations(profileId: Long): Single<Array<Location>> {
        return userApi.doGetUserLocations(profileId)
    }

    fun doAddUserLocation(profileId: Long, location: Location): Single<Boolean> {
        return userApi.doAddUserLocation(profileId, location).toSingleDefault(true)
    }

    fun doDeleteUserLocation(profileId: Long, locationId: Long): Single<Boolean> {
        return userApi.doDeleteUserLocation(profileId, locationId).toSingleDefault(true)
    }

    fun doUpdateUserLocation(profileId: Long, locationId: Long, location: Location): Single<Boolean> {
        return userApi.doUpdateUserLocation(profileId, locationId, location).toSingleDefault(true)
    }

    fun doGetUserSports(profileId: Long): Single<List<Sport>> {
        return userApi.doGetUserSports(profileId)
    }

    /**
     * The whole array of sport ids goes out in one call, and an empty array is forwarded as is.
     */
    fun doAddUserSports(profileId: Long, sports: Array<Int>): Single<Boolean> {
        return userApi.doAddUserSports(profileId, sports).toSingleDefault(true)
    }

    fun doDeleteUserSport(profileId: Long, sportId: Int): Single<Boolean> {
        return userApi.doDeleteUserSport(profileId, sportId).toSingleDefault(true)
    }

    fun doDeleteUserNotification(profileId: Long, notificationId: Long): Single<Boolean> {
        return userApi.doDeleteUserNotification(profileId, notificationId).toSingleDefault(true)
    }

    fun doUpdateUserNotification(profileId: Long, notificationId: Long, status: NotifiationStatusUpdate): Single<Boolean> {
        return userApi.doUpdateUserNotification(profileId, notificationId, status).toSingleDefault(true)
    }

    /**
     * Calls that return data, like this one, hand back the API's Single directly. toSingleDefault
     * appears only where the API call yields a Completable.
     */
    fun doGetFollowRequests(userId:String): Single<Array<FollowRequest>> {
        return userApi.doGetFollowRequests(userId)
    }

    fun doCreateFollowRequests(toFollowList: Array<String>): Single<Boolean>{
        return userApi.doCreateFollowRequests(toFollowList).toSingleDefault(true)
    }

    fun doRejectFollowRequests(toFollow: String) : Single<Boolean> {
        return userApi.doRejectFollowRequests(toFollow).toSingleDefault(true)

    }

    fun doAcceptFollowRequests(toFollow: String) : Single<Boolean> {
        return userApi.doAcceptFollowRequests(toFollow).toSingleDefault(true)
    }

    /**
     * doGetUserFollowings, doGetUserFollowers and doGetToInvite share UserFollowListResponse and
     * the same map-plus-profileId arguments. They differ only in which userApi method they call.
     */
    fun doGetUserFollowings(map: Map<String, String>, profileId: Long): Single<UserFollowListResponse> {
        return userApi.doGetUserFollowings(map, profileId)
    }
    fun doGetUserFollowers(map: Map<String, String>, profileId: Long): Single<UserFollowListResponse> {
        return userApi.doGetUserFollowers(map, profileId)
    }

    fun doUserUnfollow(toFollow: String): Single<Boolean>{
        return userApi.doUserUnfollow(toFollow).toSingleDefault(true)

    }

    fun sendFeedback(feedbackModel: FeedbackModel): Single<Boolean>{
        return userApi.sendFeedback(feedbackModel).toSingleDefault(true)
    }

    fun doGetToInvite(map: Map<String, String>, profileId: Long): Single<UserFollowListResponse> {
        return userApi.doGetToInvite(map, profileId)
    }

    /**
     * blockUser and unblockUser identify the user by a uuid string rather than the numeric
     * profileId used by most calls above.
     */
    fun blockUser(uuid: String): Single<Boolean>{
        return userApi.blockUser(uuid).toSingleDefault(true)
    }

    fun unblockUser(uuid: String): Single<Boolean>{
        return userApi.unblockUser(uuid).toSingleDefault(true)
    }

}
