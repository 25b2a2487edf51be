/*
 * Draws a fixed-size circular swatch as a solid color, a gradient or an image. DmColorWheel sizes
 * the caller's modifier and picks a renderer by variant. The solid and gradient renderers share
 * CircleCanvas, which works out an inset radius, lets the caller fill the circle, then draws a
 * translucent black ring on top. Gradient fills are either a sweep around the center or a diagonal
 * linear gradient built by createLinearGradient.
 */
package ru.melvilor.dmbonus.uikit.compose.colorwheel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview(showBackground = true)
@Composable
private fun DmColorWheelPreviews() {
    DmTheme {
        Column {
            Row {
                DmColorWheel(variant = DmColorWheelDefaults.Variant.SingleColor(Color.Red), modifier = Modifier.padding(8.dp))
                DmColorWheel(variant = DmColorWheelDefaults.Variant.GradientColor(listOf(Color.Yellow, Color.Red)), modifier = Modifier.padding(8.dp))
                DmColorWheel(variant = DmColorWheelDefaults.Variant.GradientColor(listOf(Color.Yellow, Color.Red), gradientType = DmColorWheelDefaults.GradientType.LINEAR))
            }
        }
    }
}

@Composable
fun DmColorWheel(
    modifier: Modifier = Modifier,
    variant: DmColorWheelDefaults.Variant,
) {
    // The size is chained after the caller's modifier, so caller padding sits outside it: in the
    // preview, 8dp padding makes the total footprint wheelSize plus 16dp.
    val wrappedModifier = modifier.then(Modifier.size(DmColorWheelDefaults.wheelSize))
    when (variant) {
        is DmColorWheelDefaults.Variant.SingleColor -> {
            ColorWheelContent(variant.color, wrappedModifier)
        }
        is DmColorWheelDefaults.Variant.GradientColor -> {
            GradientWheelContent(variant.colors, wrappedModifier, variant.gradientType)
        }
        is DmColorWheelDefaults.Variant.Image -> {
            // Images skip CircleCanvas, so this variant gets no border ring.
            DmImage(variant.image, wrappedModifier)
        }
    }
}

@Composable
private fun ColorWheelContent(
    color: Color,
    modifier: Modifier = Modifier,
) {
    CircleCanvas(modifier) { radius ->
        drawCircle(color, radius, this.center)
    }
}

@Composable
private fun GradientWheelContent(
    colors: List<Color>,
    modifier: Modifier = Modifier,
    gradientType: DmColorWheelDefaults.GradientType,
) {
    // The brush is rebuilt on every draw from the current canvas size, so it follows layout
    // changes.
    CircleCanvas(modifier) { radius ->
        val brush = when (gradientType) {
            DmColorWheelDefaults.GradientType.LINEAR -> {
                createLinearGradient(colors, this.size)
            }
            DmColorWheelDefaults.GradientType.SWEEP -> {
                val x = this.size.width / 2
                val y = this.size.height / 2
                val center = Offset(x, y)
                // A sweep gradient spreads the colors once around the given center.
                Brush.sweepGradient(colors, center)
            }
        }
        drawCircle(brush, radius, this.center)
    }
}

@Composable
private fun CircleCanvas(
    modifier: Modifier = Modifier,
    drawCircle: DrawScope.(radius: Float) -> Unit,
) {
    Canvas(modifier) {
        // The smaller side is used so the circle fits a non-square canvas; with 100px and a 4px
        // stroke, radius is 48 and the ring spans 46 to 50px from center.
        val wheelSize = size.minDimension
        val center = Offset(this.size.width / 2f, this.size.height / 2f)
        val strokeSize = DmColorWheelDefaults.borderSize.toPx()
        // Keep the border stroke fully inside the canvas
        val radius = wheelSize / 2f - strokeSize / 2f
        // The fill is drawn first so the border ring is painted over its edge.
        drawCircle.invoke(this, radius)
        this.drawCircle(
            color = Color.Black,
            radius = radius,
            center = center,
            style = Stroke(width = strokeSize),
            alpha = 0.2f
        )
    }
}

// Gradient runs through the center along a 320° diagonal spanning the whole canvas
private fun createLinearGradient(colors: List<Color>, size: Size): Brush {
    val radians = Math.toRadians(320.0).toFloat()
    val cos = cos(radians)
    val sin = sin(radians)
    val w = size.width
    val h = size.height
    val r = sqrt(w * w + h * h) / 2f
    val center = Offset(w / 2f, h / 2f)
    // On a 100x100 canvas, r is about 70.7 and offset about (54.2, -45.5), so the gradient runs
    // from lower-left (-4.2, 95.5) to upper-right (104.2, 4.5), since screen y grows downward.
    val offset = Offset(r * cos, r * sin)
    return Brush.linearGradient(colors = colors, start = center - offset, end = center + offset)
}
