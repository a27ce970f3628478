package changelocation

import app.base.Presenter

/**
 * Presenter contract of the city search screen.
 */
interface ChangeLocationPresenterContract : Presenter {
    fun search(query: String)
}
