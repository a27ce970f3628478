package com.lorvitia.formandroid.util.repository.network

import android.util.Pair
import com.lorvitia.formandroid.model.request.UserClub
import on.a_2
import on.m_2

/**
 * Repository for club-related API operations.
 *
 * Provides operations for:
 * - Creating clubs
 * - Fetching club details
 * - Searching clubs
 * - Renaming clubs
 */
class ClubRepository2 : ApiClient() {

    fun searchClubs(query: String, limit: String) : m_2<String>{
        // Query and limit become query parameters on the plural clubs path; limit is passed as a
        // string.
        val params: ArrayList<Pair<String, String>> = arrayListOf()
        params.add(Pair("query", query))
        params.add(Pair("limit", limit))

        return m_2.n {
            authBearerGetRequest(getApiUrl() + ApiEndpoints.clubsPath(), params)
        }
    }

    fun getClub(clubID: String) : a_2 = a_2.g {
        deleteJson("", getApiUrl() + ApiEndpoints.clubPath() + "/" + clubID)
    }

    fun createClub(userClub: UserClub) : a_2 = a_2.g {
        val body = JsonCodec.requestBodies.clubBody(userClub)
        // Creation posts to the singular club path, the path that getClub extends with "/" and the
        // id.
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.clubPath())
    }

    fun renameClub(newClubName: String) : m_2<String> = m_2.n {
        // The body carries only the new name; it is posted to the plural path that searchClubs
        // reads.
        val body = JsonCodec.requestBodies.clubNameBody(newClubName)
        authBearerPostRequest(body, getApiUrl() + ApiEndpoints.clubsPath())
    }
}
