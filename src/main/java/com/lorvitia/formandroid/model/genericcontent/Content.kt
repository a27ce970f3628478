/*
 * Holds titled content sections, with every constructor field defaulting to empty.
 */
package com.lorvitia.formandroid.model.genericcontent

data class Content(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    val sections: ArrayList<Section> = arrayListOf(),
) {
    /**
     * These body properties are outside the constructor, so equals, copy and toString ignore them.
     */
    var workoutDrillName: String = ""

    var workoutDrillProgressionLevel: String = ""
}
