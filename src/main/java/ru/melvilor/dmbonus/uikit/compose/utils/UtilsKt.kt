/*
 * Compose UI helpers for the kit. The modifiers dim a view's alpha, draw a diagonal slash over
 * content, add ripple clicks, and paint a rounded background, border and shadow. The text helpers
 * turn HTML into an annotated string with link callbacks and compute a baseline shift for
 * centering text. The small conversions cover colors, booleans and class names. The functions are
 * independent extensions with no shared state, apart from DM_DEFAULT_ALPHA, which only the dmAlpha
 * overloads read.
 */
package ru.melvilor.dmbonus.uikit.compose.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.orZero
import kotlin.math.sqrt

val ROUNDED_CORNER_SHAPE_12 = RoundedCornerShape(12.dp)

private const val DM_DEFAULT_ALPHA = 0.4f

fun Modifier.dmAlpha(isEnabled: Boolean): Modifier {
    // An enabled view gets full opacity, and a disabled one gets the shared dim alpha.
    return if (isEnabled) this.alpha(1f) else this.dmAlpha()
}

fun Modifier.dmAlpha(): Modifier {
    return this.alpha(DM_DEFAULT_ALPHA)
}

fun Modifier.drawSlash(
    isEnabled: Boolean,
    lineColor: Color,
    lineStrokeWidth: Dp,
    shadowLineColor: Color = Color.Unspecified,
    shadowLineStrokeWidth: Dp = 0.dp,
    verticalOffset: Dp = 0.dp
): Modifier = if (!isEnabled) {
    this
} else {
    val alwaysEnabled = shadowLineColor != Color.Unspecified
    drawWithContent {
        drawContent()
        val width = size.width
        val height = size.height
        // The diagonal length is used to normalise the shift. For example, in a 40x30 px box with
        // a 5 px offset, sqrt is 50 and the shift is (4, -3). The line then runs from (4, 27) to
        // (36, 3), so each end moves 5 px inward along the diagonal.
        val sqrt = sqrt(height * height + width * width)
        // unit vector along the diagonal scaled by verticalOffset, trims both line ends
        val shiftX = verticalOffset.toPx() * (width / sqrt)
        val shiftY = verticalOffset.toPx() * (-height / sqrt)
        val verticalShift = Offset(shiftX, shiftY)
        // The slash is drawn after drawContent, so it covers the content.
        drawLine(
            color = lineColor,
            start = Offset(0f, height) + verticalShift,
            end = Offset(width, 0f) - verticalShift,
            strokeWidth = lineStrokeWidth.toPx(),
            cap = StrokeCap.Round,
        )
        if (alwaysEnabled) {
            // The shadow repeats the slash moved down by lineStrokeWidth. It is drawn only
            // when shadowLineColor is specified.
            drawLine(
                color = shadowLineColor,
                start = Offset(0f, height) + verticalShift + Offset(0f, lineStrokeWidth.toPx()),
                end = Offset(width, 0f) - verticalShift + Offset(0f, lineStrokeWidth.toPx()),
                strokeWidth = shadowLineStrokeWidth.toPx(),
                cap = StrokeCap.Round
            )
        }
    }
}

fun getCalculateCenteredBaselineShift(currentTextStyle: TextStyle, referenceTextStyle: TextStyle): BaselineShift {
    val fontSize = currentTextStyle.fontSize.value
    val referenceFontSize = referenceTextStyle.fontSize.value

    // The result is the font size difference divided by twice the reference size. For example, a
    // 10sp current style against a 20sp reference gives (20 - 10) / 40 = 0.25. Only the raw
    // numeric values are compared, so the units of the two sizes are not checked.
    return BaselineShift((referenceFontSize - fontSize) / (2 * referenceFontSize))
}

val <T : Any> T.simpleName: String
    get() {
        // Classes without a simple name, such as anonymous objects, yield an empty string instead
        // of null.
        return this::class.simpleName.orEmpty()
    }

fun Color.isColorLight(): Boolean {
    // Luminance runs from 0 to 1, and anything above the midpoint counts as light.
    return luminance() > 0.5f
}

/**
 * The suffix is appended in both branches, so true.name(suffix = "_X") gives "ENABLED_X" and false
 * gives "DISABLED_X".
 */
fun Boolean.name(
    positive: String = "ENABLED",
    negative: String = "DISABLED",
    suffix: String = "",
) = if (this) positive + suffix else negative + suffix

@Composable
fun Modifier.rippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = this.clickable(
    indication = ripple(),
    interactionSource = remember { MutableInteractionSource() },
    enabled = enabled,
    onClick = onClick
)

fun Modifier.rounded(
    cornerRadius: Dp = 0.dp,
    backgroundColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    borderPathEffect: PathEffect? = null,
    elevation: Dp? = 0.dp,
    clipToOutline: Boolean = true
) = graphicsLayer {
    // Elevation is applied only when the background alpha is above 0.5, so a translucent or absent
    // background gets no shadow.
    shadowElevation = (if (backgroundColor.alpha > 0.5) elevation?.toPx() else null).orZero()
    shape = RoundedCornerShape(cornerRadius)
    clip = clipToOutline
    renderEffect = null
}.drawWithCache {
    val hasBackground = backgroundColor != Color.Unspecified
    val hasBorder = borderColor != Color.Unspecified
    val cornerRadiusPx = cornerRadius.toPx()
    val borderWidthPx = borderWidth.toPx()
    val cornerRadiusDpSize = CornerRadius(cornerRadiusPx)
    onDrawWithContent {
        if (hasBackground) {
            // The background is inset by half the border width on each side. For example, a 2 px
            // border on a 100x50 px layer gives a 98x48 px fill at (1, 1).
            drawRoundRect(
                color = backgroundColor,
                topLeft = Offset(borderWidthPx / 2, borderWidthPx / 2),
                size = Size(
                    width = size.width - borderWidthPx,
                    height = size.height - borderWidthPx
                ),
                cornerRadius = cornerRadiusDpSize,
            )
        }
        // Drawing happens in a fixed order: the background goes under the content and the border
        // goes over it.
        this@onDrawWithContent.drawContent()
        if (hasBorder) {
            drawRoundRect(
                color = borderColor,
                cornerRadius = cornerRadiusDpSize,
                style = Stroke(width = borderWidthPx, pathEffect = borderPathEffect),
            )
        }
    }
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun CharSequence.toAnnotatedString(
    linkColor: Color,
    onLinkClick: ((String) -> Unit)? = null,
): AnnotatedString {
    // An existing AnnotatedString is returned as is, so linkColor and onLinkClick have no effect
    // on it.
    if (this is AnnotatedString) return this

    return AnnotatedString.fromHtml(
        htmlString = toString(),
        linkStyles = TextLinkStyles(SpanStyle(color = linkColor)),
        linkInteractionListener = {
            val tag = when (it) {
                is LinkAnnotation.Clickable -> it.tag
                is LinkAnnotation.Url -> it.url
                else -> null
            }
            if (tag != null && onLinkClick != null) {
                onLinkClick(tag)
            }
        }
    )
}

fun String.toColor(
    defaultColor: Color = Color.Unspecified,
) = runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull() ?: defaultColor
