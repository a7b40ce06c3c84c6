/*
 * Collects query parameters into a string map, with common key names kept in the companion object.
 */
package com.jalvito.sprt.service.api

open class QueryParams {

    companion object {
        var PAGE_NUMBER = "pageNumber"
            private set
        var PAGE_SIZE = "pageSize"
            private set
        var SEARCH_FOR = "searchFor"
            private set
        var PROFILE_ID = "profileId"
            private set
    }

    var queryMap: HashMap<String, String> = HashMap()
        internal set

    /**
     * Overwrites any value already stored under the key, so adding pageSize 10 and then 20 leaves
     * 20.
     */
    fun addQueryParam(key: String, value: String) {
        queryMap[key] = value
    }

    fun addQueryParams(params: Set<MutableMap.MutableEntry<String, String>>) {
        params.forEach {
            queryMap[it.key] = it.value
        }
    }
}
