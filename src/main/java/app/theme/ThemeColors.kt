package app.theme

import androidx.compose.ui.graphics.Color
import app.resources.ColorIds
import com.lorvitia.formandroid.util.AppResources

/**
 * Colors are read once, on first use of the object, and kept for the rest of the process.
 */
object ThemeColors {
    /**
     * Class initialization calls AppResources.INSTANCE, so resources must be available before
     * first access. Later resource changes are not read again.
     */
    private val black = Color(AppResources.getColor(ColorIds.black))
    val chartreuse500 = Color(AppResources.getColor(ColorIds.chartreuse500))
    val chartreuse900 = Color(AppResources.getColor(ColorIds.chartreuse900))
    val elevation5 = Color(AppResources.getColor(ColorIds.elevation5))
    /**
     * Built from a fixed literal rather than from resources.
     */
    val fixedColor = Color(4278255600L)
    val secondaryGrey2 = Color(AppResources.getColor(ColorIds.secondaryGrey2))
    val textDarkGrey = Color(AppResources.getColor(ColorIds.textDarkGrey))
    val white = Color(AppResources.getColor(ColorIds.white))
}
