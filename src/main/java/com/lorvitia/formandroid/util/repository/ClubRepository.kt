/*
 * Wraps ClubApi for club search, creation, update and deletion; search and creation parse JSON
 * response strings into Club objects, while update and delete return the API's Completable
 * directly.
 */
package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.request.UserClub
import com.lorvitia.formandroid.util.repository.network.ClubApi
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object ClubRepository {
    private val api = ClubApi()

    fun getClubsByQuery(query: String): Single<ArrayList<Club>> {
        // The second argument is fixed at "30" for every search, so callers cannot change it.
        return api.searchClubs(query, "30")
            .map { string ->
                val myType = object : TypeToken<ArrayList<Club>>() {}.type
                JsonHelper().deserializeOrThrow(string, myType) as ArrayList<Club>
            }
    }

    fun createClub(newClubName: String): Single<Club> {
        // The name is sent through api.renameClub, and its response is read as a single Club.
        return api.renameClub(newClubName)
            .map { JsonHelper().deserializeOrThrow(it, Club::class.java) as Club }
    }

    fun updateClub(userClub: UserClub): Completable {
        // A UserClub without a clubId never reaches the API, and Completable.complete() is returned instead.
        userClub.clubId ?: return Completable.complete()
        // Reached only when clubId is non-null; the API's Completable is returned as is.
        return api.createClub(userClub)
    }

    fun deleteClub(clubID: String): Completable {
        return api.deleteClub(clubID)
    }
}
