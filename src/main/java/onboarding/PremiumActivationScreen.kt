/*
 * Shows a timed full-screen premium-activation sequence and then calls the supplied dismiss
 * callback. One coroutine drives the whole sequence by flipping state flags: a locked padlock, an
 * open padlock and a flame share one 80dp box and appear there in turn, then each feature line
 * fades in below. The flags are remembered state, so each change recomposes only the affected
 * AnimatedVisibility blocks. The timeline adds up to 750+750+200+750+750+(7×150)+750 = 5000 ms
 * before onDismissListener runs.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvitia.formandroid.util.AppResources
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import theme.AppFonts
import theme.DarkColors

@Composable
fun PremiumActivationScreen(
    onDismissListener: () -> Unit
) {
    // The list is rebuilt on every recomposition, but its order and size must stay the same as
    // animationList, because the two are matched by index.
    val steps = listOf(
        AppResources.getString(StringResourceIds.premium_activation_head_coach),
        AppResources.getString(StringResourceIds.premium_activation_swim_straight),
        AppResources.getString(StringResourceIds.premium_activation_in_goggle_workouts),
        AppResources.getString(StringResourceIds.premium_activation_training_plans),
        AppResources.getString(StringResourceIds.premium_activation_workout_builder),
        AppResources.getString(StringResourceIds.premium_activation_training_peaks_imports),
        AppResources.getString(StringResourceIds.premium_activation_tridot_imports)
    )
    // All three painters are read here so their intrinsic sizes can set each image's aspect ratio
    // below.
    val padlock = painterResource(id = DrawableIds.premium_locked)
    val padlockOpen = painterResource(id = DrawableIds.premium_unlocked)
    val flame = painterResource(id = DrawableIds.premium_activation)

    // The sequence runs in this composition-bound scope, so it is cancelled if the screen leaves
    // composition early, and the dismiss callback is then never called.
    val coroutineScope = rememberCoroutineScope()

    // Each flag drives one of the three overlapping AnimatedVisibility blocks in the top box.
    val showPadlock = remember { mutableStateOf(false) }
    val showPadlockOpen = remember { mutableStateOf(false) }
    val showFlame = remember { mutableStateOf(false) }
    // There is one visibility flag per step, all starting false; with seven steps it holds seven
    // entries that the sequence sets to true one at a time.
    val animationList = remember { mutableStateListOf<Boolean>().apply {
        addAll(List(steps.size) { false })
    } }

    // Shows the locked padlock, then the opened one, then the flame,
    // reveals the steps one after another and finally dismisses the screen.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            delay(750L)
            showPadlock.value = true
            delay(750L)
            // The locked padlock has no exit transition, so it disappears at once; the 200 ms gap
            // leaves the box empty before the open padlock appears, also without a transition.
            showPadlock.value = false
            delay(200L)
            showPadlockOpen.value = true
            delay(750L)
            showPadlockOpen.value = false
            // The open padlock's 650 ms fade-out ends within this 750 ms wait, so it has fully
            // gone before the flame starts fading in.
            delay(750L)
            showFlame.value = true
            // The steps are revealed 150 ms apart, so the seventh becomes visible 1050 ms after
            // the flame appears, while earlier rows are still mid-fade.
            steps.forEachIndexed { index, string ->
                delay(150L)
                animationList[index] = true
            }
            delay(750L)
            // The flame and the step rows are never hidden again, so they stay on screen until the
            // callback runs.
            onDismissListener()
        }
    }

    val swimBlack = colorResource(id = ColorIds.black)

    // The outer column centres its two inner columns, which take 25% and 75% of the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = swimBlack)
            .padding(dimensionResource(id = DimenIds.formLayoutLargeMargin)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // Bottom arrangement places the icon box directly above the step list.
        Column(
            Modifier
                .fillMaxHeight(.25F)
                .padding(dimensionResource(id = DimenIds.formLayoutLargeTripleMargin)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 80dp height keeps the layout from shifting as the images come and go,
            // because all three images stack in this one box.
            Box(
                Modifier
                    .height(80.dp)
            ) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = showPadlock.value,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 650)
                    ),
                    exit = ExitTransition.None,
                ) {
                    // Width divided by height keeps the drawable's own proportions inside the 80dp
                    // box.
                    Image(
                        modifier = Modifier.aspectRatio(padlock.intrinsicSize.width / padlock.intrinsicSize.height),
                        painter = padlock,
                        contentDescription = null
                    )
                }

                // This block has no enter transition, so it appears at once, but it fades out over
                // 650 ms.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showPadlockOpen.value,
                    enter = EnterTransition.None,
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 650)
                    ),
                ) {
                    Image(
                        modifier = Modifier.aspectRatio(padlockOpen.intrinsicSize.width / padlockOpen.intrinsicSize.height),
                        painter = padlockOpen,
                        contentDescription = null
                    )
                }

                // The flame fades both ways, but the sequence only ever shows it.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showFlame.value,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 650)
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 650)
                    ),
                ) {
                    Image(
                        modifier = Modifier.aspectRatio(flame.intrinsicSize.width / flame.intrinsicSize.height),
                        painter = flame,
                        contentDescription = null
                    )
                }

            }
        }

        Column(
            Modifier
                .fillMaxHeight(.75F),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = DimenIds.formLayoutLargeMargin)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The index connects each row to its flag in animationList, so each row fades in on
            // its own when the coroutine sets that entry.
            steps.forEachIndexed { index, stepString ->
                AnimatedVisibility(
                    visible = animationList[index],
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 650)
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 650)
                    ),
                ) {
                    // The row fills 80% of the width, so each check icon and its text sit inside
                    // side margins.
                    Row(
                        Modifier
                            .fillMaxWidth(.80F),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = DimenIds.formLayoutLargeMargin))
                    ) {
                        Icon(
                            painter = painterResource(id = DrawableIds.ic_check),
                            contentDescription = null,
                            tint = DarkColors.iconTint
                        )
                        Text(
                            text = stepString,
                            color = DarkColors.primaryText,
                            fontSize = 18.sp,
                            fontFamily = AppFonts.body
                        )
                    }
                }
            }
        }
    }
}
