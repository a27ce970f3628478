/*
 * Builds a full-screen onboarding checklist: a header row with an optional sign-out link, a title
 * and subtitle, a list of step rows laid over a vertical progress bar, and a continue button at
 * the bottom. Each entry of checklistMap becomes one ChecklistItem, which maps its status string
 * to colors and passes them to ChecklistItemIcon and ChecklistItemTextColumn. The list column
 * reports its pixel height into columnHeight, which then sets the length of the rotated progress
 * bar. Until that first report, columnHeight is 0.
 */
package onboarding

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet

import app.resources.StringResourceIds
import app.resources.ViewIds

import app.theme.ThemeColors
import app.theme.ThemeFonts

import com.lorvitia.formandroid.util.AppResources

import androidx.compose.animation.core.LinearOutSlowInEasing

/**
 * Rows appear in checklistMap's iteration order, and because each key is a title and subtitle
 * pair, two steps with the same pair collapse into one. isButtonActive sets both whether the
 * button is enabled and which color it fades toward.
 */
@Composable
fun OnboardingChecklistScreen(
    checklistMap: Map<Pair<String, String?>, Pair<String, Painter?>>,
    title: String,
    subtitle: String,
    showSignOutButton: Boolean,
    progress: Float,
    isButtonActive: Boolean,
    continueOnClick: () -> Unit,
    signOutOnClick: () -> Unit,
) {
    // Height in pixels, written only by the list's onGloballyPositioned callback and read when
    // sizing the progress bar, so each change to the list's height recomposes the bar.
    var columnHeight by remember { mutableIntStateOf(0) }

    // Eases from the previously shown value to the new progress over 500 ms instead of jumping. It
    // is read inside the indicator's progress lambda.
    val progressAnimated by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(500, easing = LinearOutSlowInEasing),
        label = ""
    )

    // Darker chartreuse900 while inactive, brighter chartreuse500 once active. This is only the
    // animation target, not the color drawn.
    val buttonBorderColor = if (!isButtonActive) {
        ThemeColors.chartreuse900
    } else {
        ThemeColors.chartreuse500
    }

    // Used for both containerColor and disabledContainerColor, so flipping isButtonActive fades
    // the button's color over 500 ms instead of switching instantly to the default disabled
    // colors.
    val buttonTintColorAnimated by
        animateColorAsState(
            targetValue = buttonBorderColor,
            animationSpec = tween(500, easing = LinearOutSlowInEasing),
            label = ""
        )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The link runs signOutOnClick on any tap. Without it, the Spacer below takes its
            // place.
            if (showSignOutButton) {
                Text(
                    text = AppResources.getString(StringResourceIds.onboarding_checklist_signOut),
                    modifier = Modifier.clickable { signOutOnClick() },
                    color = ThemeColors.chartreuse500,
                    fontSize = 16.sp,
                    fontFamily = ThemeFonts.headerFontFamily,
                    letterSpacing = 2.sp
                )
            } else {
                // Keeps the row as tall as the sign-out text
                Spacer(
                    Modifier.height(
                        with(LocalDensity.current) {
                            // Converts through the current density, so the spacer follows the
                            // user's font scale just as the 16 sp text would.
                            16.sp.toDp()
                        }
                    )
                )
            }
        }

        Text(
            text = title,
            modifier = Modifier.padding(top = 32.dp),
            color = Color.White,
            fontSize = 32.sp,
            fontFamily = ThemeFonts.headerFontFamily
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.Gray,
            fontSize = 16.sp,
            fontFamily = ThemeFonts.bodyFontFamily
        )
        Spacer(Modifier.height(32.dp))

        // Links only the indicator's top and bottom to the list's top and bottom, so the indicator
        // is centered vertically on the list. No horizontal link is set for it.
        val constraints = ConstraintSet {
            val progressIndicator =
                createRefFor(ViewIds.progress_onboardingCheckList)
            val checklistItemList =
                createRefFor(ViewIds.list_onboardingCheckList)

            constrain(progressIndicator) {
                top.linkTo(checklistItemList.top)
                bottom.linkTo(checklistItemList.bottom)
            }
        }

        ConstraintLayout(
            constraints,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Length in pixels is columnHeight minus 132, with 20 dp of padding around it. For a
            // list 600 px tall, the bar is 468 px long.
            LinearProgressIndicator(
                progress = { progressAnimated },
                modifier = Modifier
                    .layoutId(ViewIds.progress_onboardingCheckList)
                    .zIndex(0f)
                    .padding(20.dp)
                    .width(with(LocalDensity.current) { (columnHeight - 132).toDp() })
                    // Turns the horizontal bar into a vertical line along the icons
                    .graphicsLayer {
                        // With the 90 degree clockwise turn about its center, the bar's start end
                        // goes to the top, so progress fills downward.
                        rotationZ = 90f
                        // Shifts the rotated bar left by half its unrotated length, measured
                        // inside the padding. A 468 px bar moves 234 px.
                        translationX = -size.width / 2
                    },
                color = ThemeColors.chartreuse500,
                trackColor = ThemeColors.chartreuse900
            )

            // zIndex 1 draws the rows above the progress bar at zIndex 0, so the line shows only
            // between the rows.
            Column(
                modifier = Modifier
                    .layoutId(ViewIds.list_onboardingCheckList)
                    .zIndex(1f)
                    .onGloballyPositioned { coordinates ->
                        columnHeight = coordinates.size.height
                    },
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Key first is the title and key second the optional subtitle. Value first is the
                // status string and value second the optional icon.
                checklistMap.forEach { map ->
                    ChecklistItem(
                        title = map.key.first,
                        subtitle = map.key.second,
                        icon = map.value.second,
                        stepStatus = map.value.first
                    )
                }
            }
        }

        // Takes all leftover height in the root Column, pinning the button to the bottom edge.
        Spacer(Modifier.weight(1f))

        // Button
        Button(
            onClick = {
                continueOnClick()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = isButtonActive,
            shape = RoundedCornerShape(96.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonTintColorAnimated,
                disabledContainerColor = buttonTintColorAnimated,
                // The rows' dark text on chartreuse, in both states.
                contentColor = ThemeColors.textDarkGrey,
                disabledContentColor = ThemeColors.textDarkGrey
            )
        ) {
            Text(text = AppResources.getString(StringResourceIds.onboarding_checklist_buttonText))
        }
    }
}

/**
 * Recognizes exactly four status strings: prevDoneStep, onStep, doneStep and notOnStep. Any other
 * value gives null colors, so the row shows only an empty 40 dp icon slot and no text box.
 */
@Composable
private fun ChecklistItem(title: String, subtitle: String? = null, icon: Painter? = null, stepStatus: String) {
    // Nullable so that the else branch can mark an unknown status. Every branch sets all three
    // together.
    val textColor: Color?
    val backGroundColor: Color?
    val borderColor: Color?

    when (stepStatus) {
        "prevDoneStep" -> {
            textColor = ThemeColors.textDarkGrey
            backGroundColor = ThemeColors.chartreuse900
            borderColor = Color.Transparent
        }
        "onStep" -> {
            textColor = ThemeColors.white
            backGroundColor = ThemeColors.elevation5
            borderColor = ThemeColors.chartreuse900
        }
        "doneStep" -> {
            textColor = ThemeColors.textDarkGrey
            backGroundColor = ThemeColors.chartreuse500
            borderColor = Color.Transparent
        }
        "notOnStep" -> {
            textColor = ThemeColors.secondaryGrey2
            backGroundColor = ThemeColors.elevation5
            borderColor = Color.Transparent
        }
        else -> {
            textColor = null
            backGroundColor = null
            borderColor = null
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ChecklistItemIcon(stepStatus = stepStatus, icon = icon)

        // Smart-casts the three colors to non-null. In practice they are either all set or all
        // null.
        if (textColor != null && backGroundColor != null && borderColor != null) {
            ChecklistItemTextColumn(
                backGroundColor,
                borderColor,
                title,
                textColor,
                subtitle
            )
        }
    }
}

/**
 * Always reserves a 40 dp slot, so text boxes line up whatever the status. The three done or
 * current statuses draw a bordered filled circle, notOnStep draws a smaller 24 dp dot, and any
 * other status draws nothing.
 */
@Composable
private fun ChecklistItemIcon(stepStatus: String, icon: Painter?) {
    Column(
        modifier = Modifier.size(40.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (stepStatus) {
            "prevDoneStep", "onStep", "doneStep" -> {
                // Clipping to CircleShape first keeps the border and the fill inside the circle.
                // prevDoneStep, onStep and doneStep all look the same here, and they differ only
                // in the text box colors.
                val composedModifier: Modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .border(4.dp, ThemeColors.chartreuse900, CircleShape)
                    .background(ThemeColors.chartreuse500)
                Box(
                    modifier = composedModifier,
                    contentAlignment = Alignment.Center
                ) {
                    // A null icon leaves a plain filled circle.
                    if (icon != null) {
                        Icon(
                            painter = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .background(ThemeColors.chartreuse500)
                        )
                    }
                }
            }
            "notOnStep" -> {
                // The smaller dot stays centered in the 40 dp slot through the Column's center
                // arrangement and alignment.
                Box(
                    Modifier
                        .size(24.dp)
                        .background(ThemeColors.chartreuse900, CircleShape)
                )
            }
            else -> {}
        }
    }
}

/**
 * Only the background color is animated (500 ms). The border color switches at once when the
 * status changes.
 */
@Composable
private fun ChecklistItemTextColumn(
    backgroundColor: Color,
    borderColor: Color,
    title: String,
    textColor: Color,
    subtitle: String?,
) {
    val backgroundColorAnimated by animateColorAsState(
        targetValue = backgroundColor,
        animationSpec = tween(500),
        label = ""
    )

    // animateContentSize smooths height changes, for example when a subtitle is added or removed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColorAnimated, RoundedCornerShape(4.dp))
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            .animateContentSize(tween(500))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {

            // Text
            Text(
                text = title,
                color = textColor,
                fontSize = 18.sp,
                fontFamily = ThemeFonts.titleFontFamily
            )

            // Null or whitespace-only subtitles are skipped. The subtitle keeps secondaryGrey2
            // whatever textColor the status chose.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = ThemeColors.secondaryGrey2,
                    fontSize = 12.sp,
                    fontFamily = ThemeFonts.bodyFontFamily
                )
            }
        }
    }
}
