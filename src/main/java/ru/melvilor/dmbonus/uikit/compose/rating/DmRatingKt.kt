/*
 * Renders a five-star rating in two forms: a row of stars whose filled part follows a fractional
 * value, and a compact single star followed by the value as text. DmRating turns the size enum
 * into a star side length and picks the form by type. In the full form, taps and horizontal drags
 * pass the touch x coordinate through calculateRatingFromOffset, which snaps it to the chosen step
 * and reports it via onRatingChanged. The stars only redraw when the caller passes the new rating
 * back in, because no rating is kept inside. Drawing lays outline stars first, then filled stars
 * in an offscreen layer that is cleared to the right of the rating.
 */
package ru.melvilor.dmbonus.uikit.compose.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Компонент отображающий рейтинг в виде растянутых звезд
 * @param modifier отступы
 * @param rating рейтинг
 * @param size размер
 * @param type тип отображения
 * @param stepSize фракция отображения рейтинга(звезды/полузвезды/доли звезды)
 * @param isClickable возможность клика
 * @param textStyle стиль отображения значения рейтинга
 * @param onClick при нажатии на компонент
 * @param onRatingChanged действие при изменении рейтинга
 */
@Composable
fun DmRating(
    modifier: Modifier = Modifier,
    rating: Float = 0f,
    size: DmRatingDefaults.Size,
    type: DmRatingDefaults.Type,
    stepSize: DmRatingDefaults.StepSize? = null,
    isClickable: Boolean = true,
    textStyle: TextStyle = DmTheme.typography.s70b,
    onClick: (() -> Unit)? = null,
    onRatingChanged: ((Float) -> Unit)? = null,
) {
    // The same value is the star's width and height in both forms.
    val itemWidth = getSize(size)
    when (type) {
        // The full form is interactive only when stepSize is given, so with the default null it
        // only displays the rating; onClick is not passed here.
        DmRatingDefaults.Type.Full -> DmRatingFull(modifier, rating, itemWidth, isClickable, stepSize, onRatingChanged)
        // The compact form ignores stepSize and onRatingChanged and reports only clicks.
        DmRatingDefaults.Type.Compact -> DmRatingCompact(modifier, textStyle, isClickable, rating, itemWidth, onClick)
    }
}

@Suppress("INVISIBLE_REFERENCE", "EXPERIMENTAL_API_USAGE")
@Composable
private fun DmRatingFull(
    modifier: Modifier,
    rating: Float,
    itemWidth: Dp,
    isClickable: Boolean,
    stepSize: DmRatingDefaults.StepSize?,
    onRatingChanged: ((Float) -> Unit)? = null,
) {
    // Both the gesture math and the drawing take this fixed count of five stars.
    val count = 5


    val activeImage = painterResource(R.drawable.ic_other_star)
    val activeColorFilter =  ColorFilter.tint(DmPalette.extra190)
    val inactiveImage = painterResource(R.drawable.ic_other_star_empty)
    val inactiveColorFilter = ColorFilter.tint(DmPalette.base400)


    val itemSpacing = 2.dp
    // With Large (40 dp) this is 5 × 40 + 4 × 2 = 208 dp: five stars and the four gaps between
    // them, with no gap after the last.
    val totalWidth = (itemWidth * count + (itemSpacing * (count - 1)))

    // The gesture blocks restart only when stepSize, isClickable or itemWidth change, so the
    // callback is read through this state to reach the latest lambda without restarting detection.
    val currentOnRatingChanged by rememberUpdatedState(onRatingChanged)

    val compositeModifier = modifier
        .width(totalWidth)
        .height(itemWidth)
        .pointerInput(stepSize, isClickable, itemWidth) {
            // When not clickable or without a step the block ends at once, so no taps are
            // detected.
            if (isClickable && stepSize != null) {
                detectTapGestures { offset ->
                    if (currentOnRatingChanged != null) {
                        // Dp values are turned into pixels here because the pointer scope supplies
                        // the density.
                        val width = itemWidth.toPx()
                        val space = itemSpacing.toPx()
                        val ratingWidth = totalWidth.toPx()

                        val rating = calculateRatingFromOffset(
                            offset,
                            ratingWidth,
                            width,
                            space,
                            count,
                            stepSize
                        )

                        currentOnRatingChanged?.invoke(rating)
                    }
                }
            }
        }
        .pointerInput(stepSize, isClickable, itemWidth) {
            if (isClickable && stepSize != null) {
                // Each drag move reports a new rating, and consuming the change keeps enclosing
                // handlers from also acting on it.
                detectHorizontalDragGestures { change, _ ->
                    change.consume()

                    val offset = change.position
                    val width = itemWidth.toPx()
                    val space = itemSpacing.toPx()
                    val ratingWidth = totalWidth.toPx()

                    val rating = calculateRatingFromOffset(
                        offset,
                        ratingWidth,
                        width,
                        space,
                        count,
                        stepSize
                    )

                    currentOnRatingChanged?.invoke(rating)
                }
            }
        }


    // The Spacer has no content of its own; the stars are painted behind it over the size fixed by
    // compositeModifier, using the rating parameter rather than the value a gesture reported.
    Spacer(modifier = compositeModifier.drawBehind {
        drawRating(
            count,
            rating,
            inactiveImage,
            activeImage,
            activeColorFilter,
            inactiveColorFilter,
            totalWidth.toPx(),
            itemSpacing.toPx(),
            itemWidth.toPx()
        )
    })
}

@Composable
private fun DmRatingCompact(
    modifier: Modifier,
    textStyle: TextStyle,
    isClickable: Boolean,
    rating: Float,
    itemWidth: Dp,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier.clickable(enabled = isClickable) { onClick?.invoke() }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_other_star),
            contentDescription = null,
            modifier = Modifier
                .size(itemWidth)
                .align(Alignment.CenterVertically),
            tint = DmPalette.extra190,
        )
        // Float.toString gives "3.5" for 3.5f and "4.0" for 4f, with no rounding.
        val ratingStr = rating.toString()
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            text = ratingStr,
            color = DmPalette.base500,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Переводит координату касания в значение рейтинга с учетом шага
 */
private fun calculateRatingFromOffset(
    offset: Offset,
    totalWidth: Float,
    width: Float,
    space: Float,
    count: Int,
    stepSize: DmRatingDefaults.StepSize
): Float {

    val step = getStepSize(stepSize)

    // Whole cells of (width + space) give the full stars, and the part inside the next star gives
    // the fraction. With width 40 px, space 2 px and x 84 px this gives 2.0.
    val xCoor = offset.x.coerceIn(0f, totalWidth)

    // Touches within the first tenth of a star width count as zero, so a rating can be cleared; at
    // width 40 px the cutoff is 4 px.
    val threshold = 0.1f * width

    val rating = when {
        xCoor < threshold -> 0f
        else -> {
            val cell = width + space
            val index = (xCoor / cell).toInt()
            // A touch in the gap after a star is capped at width, so that star counts as full.
            // With width 40, space 2 and x 63: index 1, remainder 21, rating 1 + 21/40 = 1.525.
            index + (xCoor - index * cell).coerceAtMost(width) / width
        }
    }

    return if (step > 0) {
        // Snaps to the nearest multiple of step: 1.525 / 0.5 = 3.05 rounds to 3, giving 1.5 with
        // HalfStar, while Star gives 2.0.
        val roundedToNearestStep = (rating / step).let { it.roundToInt() * step }
        // At x = totalWidth (208 px for 40/2 px) index is 4 and the remainder 40 px, so the raw
        // value is exactly 5; the clamp keeps the result within 0..count.
        roundedToNearestStep.coerceIn(0f, count.toFloat())
    } else {
        rating.coerceIn(0f, count.toFloat())
    }
}

/**
 * Рисует пустые звезды, поверх них в отдельном слое заполненные,
 * и стирает заполненные правее значения рейтинга
 */
private fun DrawScope.drawRating(
    count: Int,
    rating: Float,
    inactiveImage: Painter,
    activeImage: Painter,
    activeColorFilter: ColorFilter?,
    inactiveColorFilter: ColorFilter?,
    totalWidth: Float,
    space: Float,
    width: Float
) {

    // Outline stars sit at left = i × (width + space), the same cells that
    // calculateRatingFromOffset uses, and stay visible wherever the filled layer is cleared.
    repeat(count) {
        translate(left = it * width + (it * space), top = 0f) {
            inactiveImage.apply {
                draw(
                    size = Size(width, width),
                    alpha = 1f,
                    colorFilter = inactiveColorFilter
                )
            }
        }
    }

    val canvas = drawContext.canvas.nativeCanvas

    // The offscreen layer holds only the filled stars, so the clearing rectangle below erases them
    // alone and not the outline stars or whatever lies behind the component.
    val checkPoint = canvas.saveLayer(null, null)

    repeat(count) {
        translate(left = it * width + (it * space), top = 0f) {


            activeImage.apply {
                draw(
                    size = Size(width, width),
                    alpha = 1f,
                    colorFilter = activeColorFilter
                )
            }
        }
    }

    // The fill ends after the whole stars and their gaps plus the fraction of the next star, so
    // gaps are never partly filled.
    val ratingValue = rating.toInt()
    val fraction = rating - ratingValue

    // Rating 3.5 at width 40 and space 2 gives 0.5 × 40 + 3 × 2 + 3 × 40 = 146 px; with fraction 0
    // the other branch yields the same formula.
    val inset = if (fraction > 0f) {
        fraction * width + (ratingValue * space + ratingValue * width)
    } else {
        ratingValue * width + ratingValue * space
    }
    // For 146 px in 208 this leaves 62 px to clear; rating 5 gives inset 210 and a negative rest,
    // so all five stars stay filled.
    val restLength = totalWidth - inset

    if (restLength > 0f) {
        translate(left = inset, top = 0f) {
            // SrcIn with a fully transparent source leaves zero alpha wherever it draws, wiping
            // the filled stars in this rectangle inside the layer.
            drawRect(
                Color.Transparent,
                size = Size(
                    restLength,
                    width
                ),
                blendMode = BlendMode.SrcIn
            )
        }
    }

    // Restoring composites the layer over the outline stars: filled stars show left of the inset
    // and outlines right of it.
    canvas.restoreToCount(checkPoint)
}

/**
 * The full form is five times this value plus 8 dp wide, so Small gives 88 dp.
 */
private fun getSize(size: DmRatingDefaults.Size): Dp {
    return when (size) {
        DmRatingDefaults.Size.Small -> 16.dp
        DmRatingDefaults.Size.Medium -> 24.dp
        DmRatingDefaults.Size.Large -> 40.dp
    }
}

/**
 * Sets the granularity of a reported rating: tenths, halves or whole stars.
 */
private fun getStepSize(stepSize: DmRatingDefaults.StepSize): Float {
    return when (stepSize) {
        DmRatingDefaults.StepSize.SliceStar -> 0.1f
        DmRatingDefaults.StepSize.HalfStar -> 0.5f
        DmRatingDefaults.StepSize.Star -> 1f
    }
}

@Suppress("INVISIBLE_REFERENCE")
@Composable
@Preview(showBackground = true)
private fun Preview() {
    DmTheme {
        Column(modifier = Modifier) {
            // Without stepSize this one only displays 3.5 even though isClickable is true.
            DmRating(
                rating = 3.5f,
                size = DmRatingDefaults.Size.Small,
                type = DmRatingDefaults.Type.Full,
                isClickable = true,
            )
            DmSpacer24X()
            // Interactive in tenths of a star at 40 dp per star.
            DmRating(
                rating = 3.6f,
                size = DmRatingDefaults.Size.Large,
                type = DmRatingDefaults.Type.Full,
                isClickable = true,
                stepSize = DmRatingDefaults.StepSize.SliceStar
            )
            DmSpacer24X()

            // Compact previews pass no onClick, so a click does nothing.
            DmRating(
                type = DmRatingDefaults.Type.Compact,
                rating = 3.5f,
                size = DmRatingDefaults.Size.Small,
                isClickable = true,
            )
            DmSpacer24X()
            DmRating(
                type = DmRatingDefaults.Type.Compact,
                rating = 3.5f,
                size = DmRatingDefaults.Size.Medium,
                isClickable = true,
            )
            DmSpacer24X()
            DmRating(
                type = DmRatingDefaults.Type.Compact,
                rating = 3.5f,
                size = DmRatingDefaults.Size.Large,
                isClickable = true,
            )
        }
    }
}
