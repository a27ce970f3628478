/*
 * Holds references to swim plot images as strings and maps a metric lookup name to the plots that
 * metric needs. hasValidSwimGraph and getSwimGraphDrawables switch on the same four names. For
 * each name, the fields checked for non-emptiness are exactly those the matching private getter
 * returns, so a true check means every returned string is non-empty. A null or unknown name gives
 * false and an empty list.
 */
package com.lorvitia.formandroid.model.useractivitypost

data class FormScoreSwimTileImages(
    val basePlot: String = "",
    val solteNexPacePlot: String = "",
    val heartRatePlot: String = "",
    val formScorePlot: String = "",
    val strokeDistancePlot: String = "",
    val strokeRatePlot: String = "",
    val headPitchPlot: String = "",
    val peakHeadRollPlot: String = "",
    val timeToNeutralPlot: String = ""
) {
    /**
     * Example: for "headPitchAvg" with headPitchPlot empty, this returns false even when the pace
     * and form-score plots are set.
     */
    fun hasValidSwimGraph(metricLookupName: String?): Boolean {
        if (metricLookupName == null) {
            return false
        }
        return when(metricLookupName) {
            "normalizedSwimdexAvg" -> {
                solteNexPacePlot.isNotEmpty() && formScorePlot.isNotEmpty() && strokeDistancePlot.isNotEmpty() && strokeRatePlot.isNotEmpty()
            }
            "headPitchAvg" -> {
                solteNexPacePlot.isNotEmpty() && formScorePlot.isNotEmpty() && headPitchPlot.isNotEmpty()
            }
            "peakHeadRollAvg" -> {
                solteNexPacePlot.isNotEmpty() && formScorePlot.isNotEmpty() && peakHeadRollPlot.isNotEmpty()
            }
            "headToNeutralTimeAvg" -> {
                solteNexPacePlot.isNotEmpty() && formScorePlot.isNotEmpty() && timeToNeutralPlot.isNotEmpty()
            }

            else -> { false }
        }
    }

    /**
     * Lists pace and form score first, then the metric-specific plots; entries may be empty
     * strings unless hasValidSwimGraph returned true first.
     */
    fun getSwimGraphDrawables(metricLookupName: String?): List<String> {

        if (metricLookupName == null) {
            return emptyList()
        }

        return when(metricLookupName) {
            "normalizedSwimdexAvg" -> {
                formScoreSwimGraphDrawables
            }
            "headPitchAvg" -> {
                headPitchSwimGraphDrawables
            }
            "peakHeadRollAvg" -> {
                peakHeadRollSwimGraphDrawables
            }
            "headToNeutralTimeAvg" -> {
                timeToNeutralSwimGraphDrawables
            }

            else -> { emptyList() }
        }
    }

    /**
     * Each getter builds a new list on every access; this four-plot list is the only one longer
     * than three.
     */
    private val formScoreSwimGraphDrawables: List<String>
        get() {
            return listOf(solteNexPacePlot, formScorePlot, strokeDistancePlot, strokeRatePlot)
        }

    private val headPitchSwimGraphDrawables: List<String>
        get() {
            return listOf(solteNexPacePlot, formScorePlot, headPitchPlot)
        }

    private val peakHeadRollSwimGraphDrawables: List<String>
        get() {
            return listOf(solteNexPacePlot, formScorePlot, peakHeadRollPlot)
        }

    private val timeToNeutralSwimGraphDrawables: List<String>
        get() {
            return listOf(solteNexPacePlot, formScorePlot, timeToNeutralPlot)
        }
}
