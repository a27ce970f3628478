package app.connections

/**
 * Whether the last workout text parse failed (an empty result counts as failed).
 */
class LoadingState(private val error: Boolean) {
    fun isError(): Boolean = error
}
