package lists

/**
 * Small helpers for list positions.
 */
object ListUtils {
    /**
     * The index halfway between two positions, rounded down.
     */
    fun middleIndex(lastIndex: Int, firstIndex: Int): Int = (firstIndex + lastIndex) / 2
}
