/*
 * Caches one page of workout details for a cursor, storing items as JSON and rebuilding a typed
 * page from that text and the saved paging.
 */
package com.lorvitia.formandroid.database.entity

import com.lorvitia.formandroid.model.paging.Page
import com.lorvitia.formandroid.model.workouts.WorkoutDetails
import com.lorvitia.formandroid.util.repository.network.JsonHelper
import com.google.gson.reflect.TypeToken

class WorkoutsPageCache() : BasePageCache() {

    constructor(
        currentCursor: String,
        page: Page<WorkoutDetails>
    ) : this() {
        this.currentCursor = currentCursor
        this.data = JsonHelper().serialize(page.data)
        this.paging = page.paging
    }

    override fun toOriginalPage(): Page<WorkoutDetails> {
        // The anonymous TypeToken subclass keeps the generic element type, so the JSON list parses
        // into WorkoutDetails objects.
        val listType = object : TypeToken<ArrayList<WorkoutDetails>>() {}.type
        val list: ArrayList<WorkoutDetails> =
            JsonHelper().deserializeOrNull(data, listType) ?: ArrayList()
        return Page(list, paging)
    }
}
