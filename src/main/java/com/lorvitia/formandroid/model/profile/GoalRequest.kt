/*
 * Carries a goal type, an optional numeric value and a UTC offset, and prints all three in
 * toString.
 */
package com.lorvitia.formandroid.model.profile

class GoalRequest(val goalType: String, val value: Double?, private val utcOffset: Double) {

    override fun toString(): String {
        return "GoalRequest(goalType=$goalType, value=$value, utcOffset=$utcOffset)"
    }
}
