/*
 * Draws a small labelled bubble that follows a dragged item, showing the name of the block
 * currently under it. The caller passes the drag position as a horizontal Dp and a vertical pixel
 * value, and only the vertical value is converted through the current density. The bubble is
 * placed by subtracting the bubble size and an end gap from those coordinates, so it stays up and
 * to the left of the touch point. Only a primary-coloured rectangle and centred white text are
 * drawn, with no state kept between calls.
 */
package ru.melvilor.dmbonus.debugmenu.ui.dragitem.floatingbubble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun FloatingBubbleItem(
    offsetX: Dp,
    offsetY: Float,
    currentBlockName: String,
    offsetEnd: Dp
) {
    // Bubble height is used both for the Surface height and to lift it by two heights. For
    // example, with offsetY at 300 px and density 2, y becomes 150.dp minus 64.dp, which is 86.dp.
    val bubbleHeight = 32.dp
    // Bubble width fixes the inner Box width. It also shifts x: offsetX 200.dp with offsetEnd
    // 20.dp gives 200 − 130 = 70.dp.
    val bubbleWidth = 110.dp
    // The bubble sits to the left of the dragged icon and two bubble heights above it
    Surface(
        modifier = Modifier
            .height(bubbleHeight)
            .offset(
                x = offsetX - (offsetEnd + bubbleWidth),
                y = with(LocalDensity.current) { offsetY.toDp() } - bubbleHeight * 2
            ),
        shape = RectangleShape,
        color = colorResource(id = ru.melvilor.dmbonus.zoo.R.color.primary)
    ) {
        // The Surface sets only a height, so this fixed-width Box decides how wide the bubble is.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(bubbleWidth),
            contentAlignment = Alignment.Center
        ) {
            // The explicit 12.sp overrides the h6 font size, so h6 only supplies the other text
            // attributes.
            Text(
                text = currentBlockName,
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
                color = Color.White,
                fontSize = 12.sp,
            )
        }
    }
}
