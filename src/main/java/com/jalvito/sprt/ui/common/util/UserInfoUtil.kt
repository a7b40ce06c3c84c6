/*
 * Sends the current user's display name, avatar URL and registered id to the GetSocial SDK, links
 * a custom auth identity to the GetSocial user, and resets that user. Each method starts one
 * asynchronous GetSocial.User call and returns at once. Its callback only writes to the log under
 * the tag "UserInfoUtil.GetSocial", so callers never learn whether the call succeeded. The class
 * holds no state beyond its two constants.
 */
package com.jalvito.sprt.ui.common.util

import android.util.Log
import im.getsocial.sdk.CompletionCallback
import im.getsocial.sdk.GetSocial
import im.getsocial.sdk.GetSocialException
import im.getsocial.sdk.usermanagement.AddAuthIdentityCallback
import im.getsocial.sdk.usermanagement.AuthIdentity
import im.getsocial.sdk.usermanagement.ConflictUser

class UserInfoUtil {

    companion object {

        /**
         * Provider id given to createCustomIdentity in authProfile, together with the caller's
         * userId.
         */
        private const val PROVIDER = "sprt"
        private const val REGISTERED_USER_KEY = "userId"

        fun saveGetSocialProfileName(name: String?) {

            GetSocial.User.setDisplayName(name, object : CompletionCallback {

                override fun onSuccess() {

                    Log.d("UserInfoUtil.GetSocial", "name:$name")
                }

                override fun onFailure(error: GetSocialException?) {

                    Log.e("UserInfoUtil.GetSocial", "name:$name")
                }
            })
        }

        fun saveGetSocialProfilePicture(profilePictureUrl: String?) {

            GetSocial.User.setAvatarUrl(profilePictureUrl, object : CompletionCallback {

                override fun onSuccess() {

                    Log.d("UserInfoUtil.GetSocial", "profilePictureUrl:$profilePictureUrl")
                }

                override fun onFailure(error: GetSocialException?) {

                    Log.e("UserInfoUtil.GetSocial", "profilePictureUrl:$profilePictureUrl")
                }
            })
        }

        fun setRegisteredUserValue(userId: String?) {

            // A null userId returns without any call or log, so nothing is sent under
            // REGISTERED_USER_KEY.
            if (userId != null) {

                GetSocial.User.setPublicProperty(REGISTERED_USER_KEY, userId, object : CompletionCallback {

                    override fun onSuccess() {

                        Log.d("UserInfoUtil.GetSocial", "registered userId:$userId")
                    }

                    override fun onFailure(error: GetSocialException?) {

                        Log.e("UserInfoUtil.GetSocial", "registered userId:$userId")
                    }
                })
            }
        }

        fun authProfile(userId: String?, userProfileId: String?) {

            // The identity is built once and captured by the callbacks, so the onConflict branch
            // switches with the same provider, userId and token it tried to add.
            val authIdentity: AuthIdentity = AuthIdentity.createCustomIdentity( PROVIDER,  userId, userProfileId.toString())
            GetSocial.User.addAuthIdentity(authIdentity, object : AddAuthIdentityCallback {

                override fun onComplete() {

                    Log.d("UserInfoUtil.GetSocial", "addAuthIdentity:$userId")
                }

                override fun onFailure(error: GetSocialException) {

                    Log.e("UserInfoUtil.GetSocial", "addAuthIdentity:$userId")
                }

                override fun onConflict(conflictUser: ConflictUser) {

                    // This branch logs at error level before switching, so a conflict shows as an
                    // error in the log even when the switch then succeeds.
                    Log.e("UserInfoUtil.GetSocial", "addAuthIdentity:$userId")

                    // The identity already belongs to another user, so switch to that user
                    GetSocial.User.switchUser(authIdentity, object : CompletionCallback {

                        override fun onSuccess() {

                            Log.d("UserInfoUtil.GetSocial", "switchUser:$userId")
                        }

                        override fun onFailure(error: GetSocialException?) {

                            Log.e("UserInfoUtil.GetSocial", "switchUser:$userId")
                        }

                    })
                }

            })
        }

        fun removeProfileInfo() {

            // Only the outcome is logged, so a caller that needs the user cleared before going on
            // gets no signal from this method.
            GetSocial.User.reset(object : CompletionCallback {

                override fun onSuccess() {

                    Log.d("UserInfoUtil.GetSocial", "reset")
                }

                override fun onFailure(error: GetSocialException?) {

                    Log.e("UserInfoUtil.GetSocial", "reset")
                }
            })
        }
    }
}
