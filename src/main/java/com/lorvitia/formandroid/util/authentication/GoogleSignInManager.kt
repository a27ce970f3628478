/*
 * Builds one GoogleSignInOptions the first time the object is used, requesting the email, the
 * account id and an ID token for the server client id taken from app string resources. It then
 * hands out GoogleSignInClient instances for a given activity, all bound to those options.
 */
package com.lorvitia.formandroid.util.authentication

import androidx.fragment.app.FragmentActivity
import app.resources.StringResourceIds
import com.lorvitia.formandroid.util.AppResources
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

object GoogleSignInManager {

  private val clientId: String =
    AppResources.getString(StringResourceIds.google_server_id)
  private var signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(
    GoogleSignInOptions.DEFAULT_SIGN_IN
  )
    .requestEmail()
    .requestId()
    .requestIdToken(clientId)
    .build()

  fun getClient(activity: FragmentActivity): GoogleSignInClient {
    return GoogleSignIn.getClient(activity, signInOptions)
  }

  fun getSignInOptions(): GoogleSignInOptions {
    return signInOptions
  }

}
