/*
 * Passes a Boolean result to its workout row, which sets the bookmark icon and the row's stored
 * bookmark state.
 */
package com.lorvitia.formandroid.adapter.workouts

import com.lorvitia.formandroid.util.managers.BooleanCallback

class WorkoutBookmarkCallback(private val holder: WorkoutListAdapter.WorkoutViewHolder) :
    BooleanCallback {
    override fun onResult(value: Boolean) {
        holder.setBookmarked(value)
    }
}
