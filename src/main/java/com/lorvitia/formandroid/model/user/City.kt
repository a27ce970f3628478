package com.lorvitia.formandroid.model.user

/**
 * A place found by the city search: its name and the first-level division it lies in.
 */
class City(
    val name: String = "",
    val admin1Division: Division = Division(),
) {
    class Division(val name: String = "")
}
