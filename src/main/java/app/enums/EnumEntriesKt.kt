package app.enums

import kotlin.enums.EnumEntries

/**
 * Returns an unmodifiable list backed by the given array of enum constants.
 */
fun <E : Enum<E>> createEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
