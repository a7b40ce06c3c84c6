/*
 * Immutable registration payload in which only inviterId may be null; fullName and inviterId carry
 * explicit Gson names.
 */
package com.jalvito.sprt.service.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterRequest(val email: String, val password: String, @SerializedName("fullName") val fullName: String, @Expose @SerializedName("inviterId") val inviterId: String?)
