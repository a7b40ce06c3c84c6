/*
 * Gson maps the JSON status onto a SofortSourceStatus value alongside an optional message string,
 * and both stay null when their keys are absent.
 */
package com.jalvito.sprt.service.model

import com.jalvito.sprt.ui.model.SofortSourceStatus
import com.google.gson.annotations.SerializedName

class SofortStatusResponse {

    @SerializedName("status")
    var status: SofortSourceStatus? = null

    @SerializedName("message")
    var message: String? = null

}
