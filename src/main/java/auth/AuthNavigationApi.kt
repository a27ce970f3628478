package auth

/**
 * What a dashboard screen asks of its host when the session ends: sign the user out.
 */
interface AuthNavigationApi {
    fun logout()
}
