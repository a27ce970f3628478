package com.lorvitia.formandroid.model.useractivitypost

import com.lorvitia.formandroid.model.user.User
import java.time.Instant

/**
 * A like on an activity post: who liked it and when.
 */
class UserActivityLike(
    var id: String,
    val timestamp: Instant,
    val user: User,
)
