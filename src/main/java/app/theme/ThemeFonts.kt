package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.resources.FontIds

/**
 * Three fonts built once at class load and shared by every caller.
 */
object ThemeFonts {
    val openSans = FontFamily(Font(FontIds.opensans, FontWeight.ExtraLight, FontStyle.Normal))
    /**
     * The two Proxima Nova entries differ only in the FontWeight passed.
     */
    val proximaNovaPrimary = FontFamily(Font(FontIds.proximanova, FontWeight.Normal, FontStyle.Normal))
    val proximaNovaSecondary = FontFamily(Font(FontIds.proximanova, FontWeight.Medium, FontStyle.Normal))

    /** The fonts by role, as the checklist screen names them: headers, item titles and body text. */
    val headerFontFamily = proximaNovaPrimary
    val titleFontFamily = proximaNovaSecondary
    val bodyFontFamily = openSans
}
