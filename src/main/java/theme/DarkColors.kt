package theme

import app.theme.ThemeColors

/**
 * The colours of the Compose screens drawn on the dark background, by role.
 */
object DarkColors {
    val iconTint = ThemeColors.chartreuse500
    val primaryText = ThemeColors.white
}
