package app.enums

import java.io.Serializable

/**
 * An adapter needed to replace instances of [EnumEntriesList] with a serializable representation.
 */
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass: Class<E> = @Suppress("UNCHECKED_CAST") (entries as Array<*>).javaClass.componentType as Class<E>

    /**
     * Rebuilt from the enum's constants as loaded at deserialization, not the array that was
     * written.
     */
    private fun readResolve(): Any = createEntries(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
