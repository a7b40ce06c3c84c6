/*
 * Bundles an external provider name, its access token and an optional inviter id for a login
 * request. @Expose marks all three fields for Gson when unexposed fields are excluded, and
 * provider has no @SerializedName, so it is serialized under its property name.
 */
package com.jalvito.sprt.service.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExternalCredentialRequest(provider: String, accessToken: String, inviterId: String?) {
    @Expose
    var provider: String = provider

    @SerializedName("accessToken")
    @Expose
    var accessToken: String = accessToken

    @SerializedName("inviterId")
    @Expose
    var inviterId: String? = inviterId

}
