/*
 * Groups string constants naming activity variants, with a tag taken from the class's simple name.
 */
package com.lorvitia.formandroid.model.useractivitypost

class ActivityVariant {
    companion object {
        val TAG: String = ActivityVariant::class.java.getSimpleName()

        const val OPEN_WATER = "openwater"
        const val POOL= "pool"
        const val SWIM_SPA = "talrevex"
    }
}
