/*
 * Draws a narrow vertical strip holding one dot per header and turns vertical drags on it into
 * callbacks. Each callback carries the finger's y position inside the strip, or null when the drag
 * ends, plus the strip's top in root coordinates. The top is refreshed on every layout pass, so
 * callers can convert the local y into screen space.
 */
package ru.melvilor.dmbonus.debugmenu.ui.dragitem.dragscroller

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.melvilor.dmbonus.zoo.R

@Composable
fun DragScrollerItem(
    scrollerHeight: Int,
    dividerWidthDp: Dp,
    listVisibleHeightDp: Float,
    blocksHeadersList: List<String>,
    onListDrag: (offsetY: Float?, distanceFromTop: Float) -> Unit
) {
    // top of the scroller in root coordinates, reported along with every drag event
    var distanceFromTopOfScreen by remember { mutableFloatStateOf(0f) }

    Column(modifier = Modifier
        .width(dividerWidthDp)
        .fillMaxHeight()
        .height(scrollerHeight.dp - dividerWidthDp)
        .padding(top = dividerWidthDp, bottom = dividerWidthDp)
        .background(colorResource(id = R.color.color_primary_10percent), RoundedCornerShape(4.dp))
        .onGloballyPositioned {
            // This runs on each layout, so the value reported with drags follows the strip if it
            // moves.
            distanceFromTopOfScreen = it.positionInRoot().y
        }
        .pointerInput(blocksHeadersList) {
            // The start and move events report change.position.y, local to the strip. The end
            // event reports null so the caller can tell that the finger was released.
            detectVerticalDragGestures(
                onVerticalDrag = { change, dragAmount ->
                    onListDrag.invoke(
                        change.position.y,
                        distanceFromTopOfScreen,
                    )
                },
                onDragStart = {
                    onListDrag.invoke(
                        it.y,
                        distanceFromTopOfScreen,
                    )
                },
                onDragEnd = {
                    onListDrag.invoke(
                        null,
                        distanceFromTopOfScreen,
                    )
                }
            )
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each dot's height is the visible height divided by the header count, then by density.
        // Example: 1200 / 4 / 2.0 gives 150dp per dot. With an empty list the float division
        // yields Infinity, but no dots are drawn.
        val scrollStep = listVisibleHeightDp / blocksHeadersList.size / LocalDensity.current.density

        // Header strings are never rendered; only their count matters. The first dot gets 4dp of
        // top padding.
        blocksHeadersList.forEachIndexed { index, it ->
            Text(
                text = "•",
                modifier = Modifier
                    .padding(top = if (index == 0) 4.dp else 0.dp)
                    .height(scrollStep.dp),
                color = colorResource(id = R.color.primary),
                fontSize = 32.sp
            )
        }
    }
}
