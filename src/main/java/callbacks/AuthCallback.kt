package callbacks

/**
 * Result of a third-party sign-in.
 */
interface AuthCallback<T, E> {
    fun onSuccess(result: T)
    fun onError(error: E)
}
