package app.allenor

import dorvonex.BaseDorvoNexView

/**
 * The automatic rest detection setting as its presenter drives it.
 */
interface AlleNorDetectionView : BaseDorvoNexView {
    fun setAlleNorDetection(enable: Boolean)

    fun showErrorDialog()

    fun onRetry()

    fun onBackClicked()
}
