/*
 * Connects Facebook SDK login results to a single app-supplied AuthCallback. On the first call,
 * init creates the shared instance and CallbackManager in the companion, and on every call it
 * registers a FacebookCallback with LoginManager through that CallbackManager. The screen starting
 * login sets a callback with setCallback, and a successful login then hands it the AccessToken.
 * Errors are forwarded to it, and a cancel is only logged. With no callback set, success and
 * cancel are turned into onError, which has nobody to notify, so the result is dropped.
 */
package com.lorvitia.formandroid.util.authentication

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.lorvitia.formandroid.util.exception.ManagerException
import com.lorvitia.formandroid.util.managers.AppLogger
import callbacks.AuthCallback

class FacebookAuthManager() {

  companion object {
    private val TAG = FacebookAuthManager::class.java.simpleName

    private var instance: FacebookAuthManager? = null
    private var callbackManager: CallbackManager? = null

    private val FB_PERMISSIONS: List<String> = listOf(
      "email",
      "user_birthday",
      "user_location",
      "user_friends",
      "user_gender"
    )

    fun getInstance(): FacebookAuthManager? {
      return instance
    }

    fun getPermissions(): List<String> {
      return FB_PERMISSIONS
    }

    /** getPermissions as a property, as the external services screen reads it. */
    @get:JvmName("permissionsProperty")
    val permissions: List<String> get() = getPermissions()

    /** Ends the Facebook login session (revoking the app's access on this device). */
    fun logOut() = LoginManager.getInstance().logOut()

    fun requireInstance(): FacebookAuthManager {
      val manager = getInstance()
      if (manager == null) {
        throw ManagerException("Setup fb manager before using it")
      }
      return manager
    }

    fun setCallbackManager(manager: CallbackManager?) {
      callbackManager = manager
    }

    fun setInstance(manager: FacebookAuthManager?){
      instance = manager
    }

    fun init(){
      if (getInstance() == null) {
        setInstance(FacebookAuthManager())
        setCallbackManager(CallbackManager.Factory.create())
      }
      // This runs even when the instance already existed, so each init call registers a fresh
      // FacebookCallback with LoginManager.
      getInstance()?.registerCallback()
    }
  }

  private var callback: AuthCallback<AccessToken, Throwable>? = null

  fun registerCallback(){
    LoginManager.getInstance().registerCallback(
      callbackManager,
      object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
          // The mutable property is copied to a local so the null check smart-casts and a
          // concurrent clearCallback cannot null it between check and call.
          val callback = callback
          if (callback != null) {
            callback.onSuccess(result.accessToken)
          } else {
            onError(FacebookException("No callback to receive fb token"))
          }
        }

        override fun onCancel() {
          if (callback != null) {
            AppLogger.logInfo(TAG, "Facebook login cancelled")
          } else {
            onError(FacebookException("No callback to receive fb token"))
          }
        }

        override fun onError(error: FacebookException) {
          val callback = callback
          if (callback != null) {
            callback.onError(error)
          }
        }
      })
  }

  fun clearCallback(){
    callback = null
  }

  fun setCallback(callback: AuthCallback<AccessToken, Throwable>) {
    this.callback = callback
  }

  /**
   * This reads the companion's shared CallbackManager, so it throws until init has run, and the
   * ManagerException message gets that class's prefix.
   */
  fun getCallbackManager(): CallbackManager {
    if (callbackManager == null) {
      throw ManagerException("Callback manager null, initialize first")
    }
    return callbackManager!!
  }

}
