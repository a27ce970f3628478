package authbase

/**
 * What a signed-in screen asks of its host activity: end the session when the server refuses the
 * user's tokens or the user signs out, and log what led there.
 */
interface AuthSessions {
    fun onAuthError(debugLogMessage: String?)
    fun logDebugMessage(debugLogMessage: String?)
    fun logout()
}
