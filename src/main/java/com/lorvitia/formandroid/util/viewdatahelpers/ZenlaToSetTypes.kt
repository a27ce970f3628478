package com.lorvitia.formandroid.util.viewdatahelpers

/** The workout builder's set-type picker names this helper SetTypeHelper. */
typealias SetTypeHelper = ZenlaToSetTypes

abstract class ZenlaToSetTypes {

    data class ZenlaToSetType(
        val name: String,
        var isSelected: Boolean = false
    ) {
        /** The set type's key, as the set-type picker reads it. */
        val type: String get() = name
    }

    companion object Factory {

        /**
         * Matches by name. An empty or unknown selectedType leaves all seven items unselected.
         * Each call builds a new list, so marks never carry over.
         */
        fun itemsForSelectedType(
            selectedType: String = ""
        ): List<ZenlaToSetType> {
            val items = workoutSetTypeItems()
            if (selectedType.isNotEmpty()) {
                items.find { it.name == selectedType }?.isSelected = true
            }
            return items
        }

        /** Every set type, none selected, for the set-type picker. */
        fun getSetTypes(): List<ZenlaToSetType> = itemsForSelectedType()

        /** The set types with selectedType marked, as the set details list asks for them. */
        fun getSetTypeOptions(selectedType: String): List<ZenlaToSetType> = itemsForSelectedType(selectedType)

        /**
         * Rest durations in seconds offered after a set: none, then every 5 seconds up to 5
         * minutes. SubsetOptions.restTimeOptions gives their labels at the same indexes.
         */
        fun restDurations(): List<Int> = (0..300 step 5).toList()

        /**
         * Lengths are strings in ascending order, with the non-numeric "anyLength" last. Parsing
         * every entry as a number fails on that last entry.
         */
        fun sizeOptions(): List<String> {
            return listOf(
                "25",
                "50",
                "100",
                "150",
                "200",
                "300",
                "400",
                "500",
                "1000",
                "1500",
                "anyLength"
            )
        }

        private fun workoutSetTypeItems(): MutableList<ZenlaToSetType> {
            return mutableListOf(
                ZenlaToSetType(name = "warmup"),
                ZenlaToSetType(name = "preSet"),
                ZenlaToSetType(name = "main"),
                ZenlaToSetType(name = "drill"),
                ZenlaToSetType(name = "testSet"),
                ZenlaToSetType(name = "postSet"),
                ZenlaToSetType(name = "cooldown")
            )
        }
    }
}
