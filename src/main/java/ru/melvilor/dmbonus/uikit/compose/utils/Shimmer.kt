/*
 * Builds shimmer placeholders in two ways: a ShimmerDrawable from the com.facebook.shimmer
 * library, and a Compose modifier that paints an animated gradient. The modifier creates an
 * infinite transition inside composed and remembers a draw lambda that holds the transition's
 * State. drawShimmerBrush reads that State on each draw to place a diagonal gradient.
 */
package ru.melvilor.dmbonus.uikit.compose.utils

import android.graphics.drawable.Drawable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

fun createShimmerDrawable(
    baseColor: Color = DmPalette.base400,
    highlightColor: Color = DmPalette.base600,
    size: Size? = null,
): Drawable {
    val shimmer = Shimmer.ColorHighlightBuilder()
        .setBaseAlpha(1.0f)
        .setDropoff(0.5f)
        .setRepeatDelay(0L)
    shimmer.setBaseColor(baseColor.toArgb())
    shimmer.setHighlightColor(highlightColor.toArgb())
    val builder = shimmer.setDirection(0)
    builder.setAutoStart(true)
    // Fractional sizes are truncated, so a size of 120.7 by 48.9 gives 120 by 48 pixels.
    if (size != null) {
        builder.setFixedWidth(size.width.toInt())
        builder.setFixedHeight(size.height.toInt())
    }
    val shimmerDrawable = ShimmerDrawable()
    shimmerDrawable.setShimmer(builder.build())
    return shimmerDrawable
}

fun Modifier.shimmer(
    isLoading: Boolean = true,
    shimmerColors: List<Color> = listOf(DmPalette.base400, DmPalette.base600, DmPalette.base400),
    cornerRadius: Dp = 0.dp,
) = composed {
    // Returning early remembers no transition, so switching isLoading off discards the animation
    // state.
    if (!isLoading) return@composed this

    val transition = rememberInfiniteTransition()
    // Progress rises linearly from -2 to 2 over 1000 ms after a 2 ms delay, then jumps back to -2.
    val offsetAnimation = transition.animateFloat(
        initialValue = -2f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                delayMillis = 2,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The key is the State object, not its value, so the lambda survives across frames and reads
    // progress only while drawing.
    remember(key1 = shimmerColors, key2 = offsetAnimation, key3 = cornerRadius) {
        { scope: ContentDrawScope ->
            drawShimmerBrush(
                colors = shimmerColors,
                cornerRadius = cornerRadius,
                progress = offsetAnimation,
                scope = scope
            )
        }
    }.let { this.drawWithContent(it) }
}

private fun drawShimmerBrush(
    colors: List<Color>,
    cornerRadius: Dp,
    progress: State<Float>,
    scope: ContentDrawScope
) {
    // Start x is width times progress, and end x is half a width further. For width 100 and
    // progress -1, the band spans x -100 to -50, off the left edge. Outside the band, clamping
    // repeats the end colors.
    val brush = Brush.linearGradient(
        colors = colors,
        start = androidx.compose.ui.geometry.Offset(scope.size.width * progress.value, 0f),
        end = androidx.compose.ui.geometry.Offset((0.5f + progress.value) * scope.size.width, scope.size.height),
    )
    // drawContent is never called, so while loading only the shimmer is drawn and the content is
    // hidden.
    scope.drawRoundRect(
        brush = brush,
        size = scope.size,
        cornerRadius = with(scope) { CornerRadius(cornerRadius.toPx(), cornerRadius.toPx()) }
    )
}
