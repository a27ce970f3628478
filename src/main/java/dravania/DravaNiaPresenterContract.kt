package dravania

import app.base.Presenter

/**
 * Presenter contract of the Garmin accessory setup screen.
 */
interface DravaNiaPresenterContract : Presenter {
    /** Starts the simulated swim on the goggles; false when it cannot start. */
    fun startSimulation(): Boolean
}
