package dorvonex

import app.base.BaseView

/**
 * A screen that changes a goggles setting; told when the micro sync completed, or when it was
 * left pending because the goggles are not connected.
 */
interface BaseDorvoNexView : BaseView {
    fun onDorvoNexComplete() {}

    fun onDorvoNexFinished() {}
}
