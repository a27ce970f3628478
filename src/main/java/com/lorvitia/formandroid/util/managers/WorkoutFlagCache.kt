/*
 * Caches per-workout challenge flags in a small access-ordered map and lets one listener wait for
 * the next flag update.
 */
package com.lorvitia.formandroid.util.managers

import java.util.LinkedHashMap

object WorkoutFlagCache {
    private var completionListener: BooleanCallback? = null

    /**
     * Passing true orders entries by access, so getFlag moves an entry to the newest end; with 16
     * entries, adding a 17th removes the one read or written longest ago.
     */
    private var flagCache = object : LinkedHashMap<String, Boolean>(0, 0.75f, true) {
        // Keeps at most 16 entries, evicting the least recently accessed one
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean {
            return size > 16
        }
    }

    fun getFlag(workoutId:String):  Boolean? {
        return flagCache[workoutId]
    }

    /**
     * The listener fires once for this update and is then removed; putFlag stores a flag without
     * notifying anyone.
     */
    fun updateFlag(workoutId: String,  isChallenge: Boolean) {
        putFlag(workoutId, isChallenge)
        completionListener?.onResult(isChallenge)
        clearCompletionListener()
    }

    fun putFlag(workoutId:String, isChallenge:Boolean) {
        flagCache[workoutId] = isChallenge
    }

    fun  setCompletionListener(listener: BooleanCallback) {
        completionListener = listener
    }

    fun clearCompletionListener() {
        completionListener = null
    }


}
