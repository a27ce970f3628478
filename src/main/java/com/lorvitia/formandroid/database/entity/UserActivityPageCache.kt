/*
 * Caches one page of user activity posts for a user and cursor: the secondary constructor
 * serializes the post list to JSON, and toOriginalPage parses it back and re-attaches the stored
 * paging info.
 */
package com.lorvitia.formandroid.database.entity

import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.useractivitypost.UserActivityPost
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken

class UserActivityPageCache() : BasePageCache() {
    var userId: String = ""

    constructor(
        currentCursor: String,
        userId: String,
        page: Page<UserActivityPost>
    ) : this() {
        this.currentCursor = currentCursor
        this.userId = userId
        this.data = JsonHelper().serialize(page.data)
        this.paging = page.paging
    }

    override fun toOriginalPage(): Page<UserActivityPost> {
        val listType = object : TypeToken<ArrayList<UserActivityPost>>() {}.type
        val list: ArrayList<UserActivityPost> =
            JsonHelper().deserializeOrNull(data, listType) ?: ArrayList()
        return Page(list, paging)
    }
}
