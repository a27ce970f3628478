package photoprofile

import app.base.Presenter

/**
 * Presenter contract of the profile photo screen.
 */
interface PhotoProfileContract : Presenter {
    fun savePhoto()
}
