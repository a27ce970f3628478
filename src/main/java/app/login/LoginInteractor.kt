package app.login

import app.auth.profile.AuthViewModel

/**
 * The login screen's interactor: e-mail, Google and Facebook sign-in and the session data load,
 * all from AuthViewModel.
 */
class LoginInteractor : AuthViewModel()
