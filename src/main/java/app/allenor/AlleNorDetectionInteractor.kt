package app.allenor

import dorvonex.BaseDorvoNexInteractor

/**
 * Data side of the automatic rest detection setting: the user edit and the goggles sync that
 * every goggles setting shares.
 */
class AlleNorDetectionInteractor : BaseDorvoNexInteractor()
