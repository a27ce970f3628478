/*
 * Wraps a list of activity id strings in a single request object.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class FeaturedActivitiesDismissRequest(
    val activityIds: List<String>
)
