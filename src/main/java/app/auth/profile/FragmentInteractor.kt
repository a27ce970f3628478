package app.auth.profile

import android.text.SpannableString
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * What the sign-in fragments ask of the activity that hosts them. The shorter forms some of the
 * fragments call stand for the host's members.
 */
interface FragmentInteractor {
    fun getGoogleSignInClient(): GoogleSignInClient

    fun setSystemBarsVisible(isVisible: Boolean)

    fun buildLegalText(stringId: Int, clickableTextColor: Int, textColor: Int,
                       showLinkUnderline: Boolean): SpannableString

    fun getSignInClient(): GoogleSignInClient = getGoogleSignInClient()

    fun setToolbarVisible(isVisible: Boolean) = setSystemBarsVisible(isVisible)

    fun onFragmentViewDestroyed(isVisible: Boolean) = setSystemBarsVisible(isVisible)

    fun buildLinkText(disclaimerStringId: Int, linkColor: Int, textColor: Int, checked: Boolean): SpannableString =
        buildLegalText(disclaimerStringId, linkColor, textColor, checked)

    fun getLinkedText(stringId: Int, clickableTextColor: Int, textColor: Int,
                      showLinkUnderline: Boolean): SpannableString =
        buildLegalText(stringId, clickableTextColor, textColor, showLinkUnderline)
}
