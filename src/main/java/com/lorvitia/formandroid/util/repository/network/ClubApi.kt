package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.request.UserClub
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Repository for club-related API operations.
 *
 * Provides operations for:
 * - Creating clubs
 * - Fetching club details
 * - Searching clubs
 * - Renaming clubs
 */
class ClubApi : ApiClient() {

    fun searchClubs(query: String, limit: String) : Single<String>{
        // Query and limit become query parameters on the plural clubs path; limit is passed as a
        // string.
        val params: ArrayList<Pair<String, String>> = arrayListOf()
        params.add(Pair("query", query))
        params.add(Pair("limit", limit))

        return Single.fromCallable {
            getWithAuth(apiUrl + ApiEndpoints.clubsPath(), params)
        }
    }

    fun deleteClub(clubID: String) : Completable = Completable.fromCallable {
        deleteJson("", apiUrl + ApiEndpoints.clubPath() + "/" + clubID)
    }

    fun createClub(userClub: UserClub) : Completable = Completable.fromCallable {
        val body = JsonHelper.userClubJson(userClub)
        // Creation posts to the singular club path, the path that deleteClub extends with "/" and the
        // id.
        postJsonWithAuth(body, apiUrl + ApiEndpoints.clubPath())
    }

    fun renameClub(newClubName: String) : Single<String> = Single.fromCallable {
        // The body carries only the new name; it is posted to the plural path that searchClubs
        // reads.
        val body = JsonHelper.clubNameJson(newClubName)
        postJsonWithAuth(body, apiUrl + ApiEndpoints.clubsPath())
    }
}
