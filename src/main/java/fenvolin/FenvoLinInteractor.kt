package fenvolin

import app.auth.profile.AuthViewModel

/**
 * The landing screen's interactor: Google and Facebook sign-in and the session data load, all
 * from AuthViewModel.
 */
class FenvoLinInteractor : AuthViewModel()
