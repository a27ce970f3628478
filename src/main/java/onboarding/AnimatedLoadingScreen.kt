/*
 * Shows a centered loading screen with a title, a subtitle that changes every second and a small
 * spinner. AnimatedLoadingScreen keeps the current subtitle index in remembered state and advances
 * it from a coroutine. Each change recomposes it and passes the chosen string to the private
 * layout, which only draws the three elements.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DimenIds
import app.theme.ThemeColors
import app.theme.ThemeFonts
import kotlinx.coroutines.delay

@Composable
fun AnimatedLoadingScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitles: List<String>
) {
    // Index into subtitles, kept across recompositions; subtitles needs at least one entry because
    // subtitles[index] is read on the first composition.
    var index by remember { mutableIntStateOf(0) }

    // Cycles through the subtitles once per second while there is more than one
    LaunchedEffect(subtitles) {
        if (subtitles.size <= 1) return@LaunchedEffect

        // The first subtitle stays for a full second before the first advance.
        delay(1000)
        while (true) {
            // Modulo wraps back to the start: with three subtitles the index goes 0, 1, 2, 0 at
            // one, two and three seconds.
            index = (index + 1) % subtitles.size
            if (subtitles.size <= 1) return@LaunchedEffect
            delay(1000)
        }
    }

    // Each write to index recomposes here and hands the newly selected string to the layout.
    AnimatedLoadingScreenLayout(
        modifier = modifier,
        title = title,
        subtitle = subtitles[index]
    )
}

@Composable
private fun AnimatedLoadingScreenLayout(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = dimensionResource(DimenIds.formLayoutMediumTripleMargin)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = ThemeColors.white,
            fontSize = 24.sp,
            fontFamily = ThemeFonts.proximaNovaPrimary,
            letterSpacing = 0.5.sp
        )

        Text(
            text = subtitle,
            modifier = Modifier.padding(top = dimensionResource(DimenIds.formLayoutMediumMargin)),
            color = ThemeColors.secondaryGrey2,
            fontSize = 13.5.sp,
            fontFamily = ThemeFonts.openSans
        )

        // The full-width row only centers the fixed 24 dp spinner below the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(DimenIds.formLayoutLargeMargin),
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White
            )
        }
    }
}
