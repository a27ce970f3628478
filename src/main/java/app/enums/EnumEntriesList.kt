package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

/**
 * [List] abstraction over an array containing all the entries of the [Enum] type [E].
 *
 * This class is semantically immutable as the [Array] which instances contain cannot be mutated.
 */
internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    /**
     * Serializes as EnumEntriesSerialized, which keeps only the enum class and not the array.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // Checking if the element is of the right type in order to access the entry's _ordinal_
        // property is not needed because [getOrNull] returns `null` if and only if the array does
        // not contain given element, so a simple `identityEquals` check suffices.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // Each constant sits at the index of its ordinal, so one identity check both finds it and
        // gives its index.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * A constant appears only once, so its last index is its first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
