package app.allenor

import app.base.Presenter

/**
 * Presenter contract of the automatic rest detection setting.
 */
interface AlleNorDetectionPresenterContract : Presenter {
    fun setAlleNorDetection(enable: Boolean)
}
