package garlator

import app.base.Presenter

/**
 * Presenter contract of the table column settings screen.
 */
interface GarlaTorPresenterApi : Presenter {
    /**
     * Saves the visible columns, in order, as metric keys.
     */
    fun saveConfig(swimConfig: List<String>)
}
