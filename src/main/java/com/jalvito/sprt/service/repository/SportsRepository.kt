/*
 * Reads and adds sports through SportsApi. The all-sports listing flattens the returned list,
 * drops any sport whose sportId is null or not above zero, and collects the rest in order: ids [3,
 * null, 0, 7] give [3, 7].
 */
package com.jalvito.sprt.service.repository

import com.jalvito.sprt.service.api.SportsApi
import com.jalvito.sprt.service.model.Sport
import io.reactivex.Single

class SportsRepository(
    val sportsApi: SportsApi
) {
    fun doGetSport(sportId: Int): Single<Sport> =
        sportsApi.doGetSport(sportId)

    // keeps only sports with a positive id
    fun doGetAllSports(type: String? = null): Single<List<Sport>> =
        sportsApi.doGetAllSports(type)
            .toFlowable()
            .flatMapIterable { it }
            .filter { it.sportId ?: 0 > 0 }
            .toList()



    fun doAddSport(sport: Sport): Single<Boolean> = sportsApi.doAddSport(sport).toSingleDefault(true)

    fun doGetSPortByName(name:String):Single<List<Sport>> = sportsApi.doGetSportsByName(name)
}
