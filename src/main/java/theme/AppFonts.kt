package theme

import app.theme.ThemeFonts

/**
 * The fonts of the Compose screens, by role.
 */
object AppFonts {
    val body = ThemeFonts.proximaNovaPrimary
}
