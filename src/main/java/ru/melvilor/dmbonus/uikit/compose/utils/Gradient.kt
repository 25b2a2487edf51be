/*
 * Draws a vertical gradient over a composable's content that ends at its bottom edge.
 */
package ru.melvilor.dmbonus.uikit.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun Modifier.verticalGradient(
    height: Dp,
    colors: List<Color> = listOf(
        Color.Transparent,
        Color.White
    ),
    isActivated : Boolean = true
): Modifier = drawWithContent {
    drawContent()
    if (isActivated)
        // Clamp tiling paints everything above startY with the first color; a 50px height on a
        // 200px node fades from y 150 to 200.
        drawRect(
            brush = Brush.verticalGradient(colors, startY = size.height - height.toPx(), endY = size.height)
        )
}
