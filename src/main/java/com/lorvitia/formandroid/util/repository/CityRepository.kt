/*
 * Searches places through SearchRepository, passing the four string arguments through unchanged,
 * and parses the JSON response into a list of City.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.user.City
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.lorvitia.formandroid.util.repository.network.SearchRepository
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single

object CityRepository {
    private val api = SearchRepository()
    fun getCities(query: String, limit: String, latitude: String, longitude: String): Single<List<City>> {
        val apiObject = api.searchPlaces(query, limit, latitude, longitude)
            .map { string ->
                val myType = object : TypeToken<ArrayList<City>>() {}.type
                // Parsed as an ArrayList, which is returned under the List type.
                JsonHelper().deserializeOrThrow(string, myType) as List<City>
            }

        return apiObject
    }
}
