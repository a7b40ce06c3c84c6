/*
 * Describes a device for Gson: a nested DeviceModel with kind, uuid and token, plus a type field
 * initialised to "android".
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

class UserDeviceModel {
    class DeviceModel {
        var kind: String? = null
        var uuid:String? = null
        var token:String? = null
    }

    @SerializedName("deviceModel")
    var deviceModel: UserDeviceModel.DeviceModel? = null
    val type: String = "android"
}
