/*
 * Gson body with feedback text and a positive flag, both possibly null.
 */
package com.jalvito.sprt.service.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FeedbackModel :  Serializable{
    @SerializedName("feedbackBody") var feedbackBody:String? = null
    @SerializedName("isPositive") var isPositive:Boolean? = null
}
