package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.lorvitia.formandroid.util.AppResources
import app.resources.StringResourceIds
import app.theme.ThemeFonts

/**
 * Holds one shared composable row content: the onboarding checklist continue label in black, 16 sp
 * with 2 sp letter spacing, in the primary theme font. Every caller reuses this single lambda
 * instance.
 */
object OnboardingChecklistComposables {
    // Singleton object to host the lambda
    val checklistButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = AppResources.getString(StringResourceIds.onboarding_checklist_continue),
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = ThemeFonts.proximaNovaPrimary,
            letterSpacing = 2.sp
        )
    }
}
