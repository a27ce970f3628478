package com.lorvitia.formandroid.util.repository

import com.lorvitia.formandroid.model.profileresources.Club
import com.lorvitia.formandroid.model.request.UserClub
import com.lorvitia.formandroid.util.repository.network.ClubRepository2
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken
import on.a_2
import on.m_2

object ClubRepository {
    private val api = ClubRepository2()

    fun getClubsByQuery(query: String): m_2<ArrayList<Club>> {
        // Every search passes the fixed limit "30", given as a string.
        return api.searchClubs(query, "30")
            .q { string ->
                val myType = object : TypeToken<ArrayList<Club>>() {}.type
                JsonHelper().getPopulatedObject(string, myType) as ArrayList<Club>
            }
    }

    fun createClub(newClubName: String): m_2<Club> {
        return api.renameClub(newClubName)
            .q { JsonHelper().getPopulatedObject(it, Club::class.java) as Club }
    }

    fun updateClub(userClub: UserClub): a_2 {
        // A UserClub without a clubId never reaches the API, and a_2.d() is returned instead.
        userClub.clubId ?: return a_2.d()
        return api.createClub(userClub)
    }

    fun deleteClub(clubID: String): a_2 {
        return api.getClub(clubID).j()
    }
}
