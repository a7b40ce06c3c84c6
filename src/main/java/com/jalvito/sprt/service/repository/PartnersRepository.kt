/*
 * Fetches the fitness-center partner list by passing the call straight through to PartnersApi's
 * Single.
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.PartnersApi
import com.jalvito.sprt.service.model.FitnessCenter
import io.reactivex.Single

class PartnersRepository(
    val partnersApi: PartnersApi
) {
    fun doGetPartners(): Single<List<FitnessCenter>> = partnersApi.doGetPartners()
}
