/*
 * Draws a 40 dp circular percentage ring with a 24 dp icon at its centre. When the ring completes,
 * it turns one solid colour, the icon grows and fades, and a check mark appears. Progress comes
 * from an Int percentage that animates with a delayed tween. The animation's finish callback sets
 * the shared isFinish flag, so the completion visuals start only after the arc reaches 100, not
 * when the value arrives. The colours and both icon animations read isFinish, and a LaunchedEffect
 * clears it when a new value arrives after completion.
 */
package ru.melvilor.dmbonus.uikit.compose.progresscircle

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import kotlin.math.max

/**
 * Same component driven by a State object; only its value and icon are passed on.
 */
@Composable
fun DmProgressCircle(
    modifier: Modifier = Modifier,
    state: DmProgressCircleDefaults.State
) {
    DmProgressCircle(
        modifier = modifier,
        value = state.value,
        icon = state.icon
    )
}

@Composable
fun DmProgressCircle(
    modifier: Modifier = Modifier,
    value: Int,
    icon: ImageValue.Res
) {
    // Seeded only once, because remember has no key. A first value of 100 or more therefore starts
    // in the finished look without any sweep.
    var isFinish by remember {
        mutableStateOf(DmProgressCircleDefaults.isFinish(value))
    }

    val easing = FastOutSlowInEasing
    val durationMillis = DmProgressCircleDefaults.Easing.DURATION
    val delayMillis = DmProgressCircleDefaults.Easing.DELAY

    // Holds the target of the last completed progress animation, written in finishedListener. The
    // effect below uses it to tell whether the value moved away from a finished state.
    var lastValue by remember { mutableIntStateOf(value) }
    LaunchedEffect(value) {
        // Example: the ring shows 100, then the value becomes 40. isFinish is true and lastValue
        // 100 differs, so isFinish becomes 100 < 100, which is false, and the ring leaves the
        // finished look while it animates down.
        if (isFinish && lastValue != value) {
            isFinish = lastValue < DmProgressCircleDefaults.FINISH_PERCENT
        }
    }
    val progress = animateIntAsState(
        targetValue = value,
        animationSpec = tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        ),
        label = "IntAnimation",
        finishedListener = {
            if (it >= DmProgressCircleDefaults.FINISH_PERCENT) {
                // Reached only when the arc settles at 100 or more. This is why the colours and
                // the check mark switch after the sweep rather than with the new value.
                isFinish = true
            }
            lastValue = it
        }
    )

    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // When finished, the arc and the track share one colour, so the whole ring reads as solid.
        val color = if (isFinish) {
            DmTheme.color.nice.normal
        } else {
            DmPalette.extra30
        }

        val trackColor = if (isFinish) {
            DmTheme.color.nice.normal
        } else {
            DmTheme.color.surface.disabled
        }

        // Maps the percent to the indicator's 0..1 range; for example, 55 becomes 0.55.
        val progressValue = { progress.value.toFloat() / 100 }
        CircularProgressIndicator(
            progress = progressValue,
            modifier = Modifier.size(40.dp),

            color = color,
            strokeWidth = 3.dp,

            trackColor = trackColor,

            strokeCap = StrokeCap.Round,

            // NOTE: не использовать
            gapSize = 0.dp
        )

        // The icon grows from 1 to 1.5 on finish and shrinks back to 1 when isFinish is cleared.
        val scale = animateFloatAsState(
            targetValue = if (isFinish) DmProgressCircleDefaults.MAX_SCALE else DmProgressCircleDefaults.DEFAULT_SCALE,
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = easing
            )
        )
        DmImage(
            image = icon,
            modifier = Modifier
                .size(24.dp)
                .graphicsLayer {
                    val value = scale.value
                    scaleX = value
                    scaleY = value
                    // иконка исчезает по мере увеличения
                    this.alpha = if (value <= DmProgressCircleDefaults.DEFAULT_SCALE) {
                        DmProgressCircleDefaults.DEFAULT_SCALE
                    } else {
                        max(
                            0f,
                            DmProgressCircleDefaults.MAX_SCALE - value
                        )
                    }
                },
            filter = ColorFilter.tint(DmPalette.extra30)
        )

        // The check mark scales and fades from 0 to 1 together, with the same delay and duration,
        // so it appears as the icon vanishes.
        val scaleValue = animateFloatAsState(
            targetValue = if (isFinish) {
                1f
            } else {
                0f
            },
            animationSpec = tween(
                durationMillis = durationMillis,
                delayMillis = delayMillis,
                easing = easing
            )
        )
        DmImage(
            image = ImageValue.Res(R.drawable.ic_24_check),
            modifier = Modifier
                .size(24.dp)
                .graphicsLayer {
                    val value = scaleValue.value
                    scaleX = value
                    scaleY = value
                    this.alpha = value
                },
            filter = ColorFilter.tint(DmTheme.color.nice.normal)
        )
    }
}

/**
 * The last entry starts at 100, so it shows the finished state at once.
 */
@Preview(showBackground = true)
@Composable
private fun DmProgressCirclePreview() {
    Column(horizontalAlignment = Alignment.Start) {
        DmProgressCircle(
            value = 20,
            icon = ImageValue.Res(R.drawable.ic_24_box)
        )
        DmProgressCircle(
            modifier = Modifier.padding(top = 12.dp),
            value = 40,
            icon = ImageValue.Res(R.drawable.ic_24_box)
        )
        DmProgressCircle(
            modifier = Modifier.padding(top = 12.dp),
            value = 60,
            icon = ImageValue.Res(R.drawable.ic_24_box)
        )
        DmProgressCircle(
            modifier = Modifier.padding(top = 12.dp),
            value = 80,
            icon = ImageValue.Res(R.drawable.ic_24_box)
        )
        DmProgressCircle(
            modifier = Modifier.padding(top = 12.dp),
            value = 100,
            icon = ImageValue.Res(R.drawable.ic_24_box)
        )
    }
}
