/*
 * The presenter clears the list before every addSwimmers and calls updateUser before a follow
 * request completes.
 */
package app.obsania

import com.lorvitia.formandroid.model.user.User

interface CalraTorSwimmerView {
    fun logDebug(debugLogMessage: String?)
    fun addSwimmers(swimmerList: List<User>, isFirstPage: Boolean)
    fun clearSwimmers()
    fun updateUser(user: User)
    fun appendSwimmer()
    fun openUserProfile(user: User)
}
