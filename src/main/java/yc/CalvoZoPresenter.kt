package yc

import app.base.Presenter

/**
 * Loads the head coach's skill metrics for the signed-in swimmer.
 */
interface CalvoZoPresenter : Presenter {
    fun loadCoachData()
}
