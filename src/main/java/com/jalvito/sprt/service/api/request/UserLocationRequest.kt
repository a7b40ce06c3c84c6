/*
 * Immutable coordinate pair, where Number accepts any numeric type for latitude and longitude.
 */
package com.jalvito.sprt.service.api.request

class UserLocationRequest(val latitude: Number, val longitude: Number)
