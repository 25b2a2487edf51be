/*
 * Draws a row of dot indicators for a paged gallery, showing at most five dots at once. The public
 * entry points clamp the item count and the selected index. The content composable then works out
 * how many dots are visible, which slice of items they cover, and a state for each dot. With more
 * than five items the slice moves as the selection moves, and an animated horizontal offset slides
 * the row one spacing step into place; a jump between the first and last item skips that slide.
 * Each dot is a ring-colored circle with a smaller fill circle drawn on top.
 */
package ru.melvilor.dmbonus.uikit.compose.gallerypagination

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.min
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
fun DmGalleryPagination(
    modifier: Modifier = Modifier,
    totalItems: Int = 0,
    currentItem: Int = 0
) {
    // Negative counts become zero and the index is clamped into range, so with 3 items a
    // currentItem of 7 becomes 2. Fewer than two items draw nothing at all.
    val total = totalItems.coerceAtLeast(0)
    val current = currentItem.coerceIn(0, (total - 1).coerceAtLeast(0))
    if (total < 2) return

    GalleryPaginationContent(
        totalItems = total,
        currentItem = current,
        modifier = modifier
    )
}

@Composable
fun DmGalleryPagination(
    modifier: Modifier = Modifier,
    state: DmGalleryPaginationDefaults.State
) {
    // Passes the state's fields to the overload above, so the same clamping and two-item minimum
    // apply.
    DmGalleryPagination(
        modifier = modifier,
        totalItems = state.totalItems,
        currentItem = state.currentItem
    )
}

@Composable
private fun GalleryPaginationContent(
    totalItems: Int,
    currentItem: Int,
    modifier: Modifier = Modifier
) {
    val visibleDots = getVisibleDots(totalItems)
    val startWindowIndex = getStartWindowIndex(currentItem, visibleDots, totalItems)

    // Recomputed only when the selection, the dot count or the item count changes.
    val dotStates = remember(currentItem, visibleDots, totalItems) {
        getDotStates(currentItem = currentItem, visibleDots = visibleDots, totalItems = totalItems)
    }

    val offsetX = rememberPaginationAnimation(
        startWindowIndex = startWindowIndex,
        currentItem = currentItem,
        totalItems = totalItems,
        visibleDots = visibleDots
    )

    // The animated offset shifts the whole row horizontally and rests at zero between window
    // moves.
    Row(
        modifier = modifier.offset { IntOffset(offsetX.value.toInt(), 0) },
        horizontalArrangement = Arrangement.spacedBy(DotSizes.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        dotStates.forEach { state -> DotIndicator(state = state) }
    }
}

@Composable
private fun DotIndicator(
    state: DotState,
    modifier: Modifier = Modifier
) {
    val color: Color = state.toColor()
    val ringColor: Color = DmTheme.color.base.light4
    val dotSize: Dp = DotSizes.getSize(state)

    Box(
        modifier = modifier.size(dotSize),
        contentAlignment = Alignment.Center
    ) {
        // The fill circle's radius is smaller than the ring's by the stroke width, so a band of
        // ringColor that wide stays visible around it.
        Canvas(
            modifier = Modifier.matchParentSize(),
            onDraw = {
                val center = center
                val outerRadius = size.minDimension / 2f
                val strokeWidthPx = DotSizes.strokeWidth.toPx()
                // Outer ring behind the inner filled circle.
                drawCircle(
                    color = ringColor,
                    radius = outerRadius,
                    center = center
                )

                drawCircle(
                    color = color,
                    radius = outerRadius - strokeWidthPx,
                    center = center
                )
            }
        )
    }
}

@Composable
private fun rememberPaginationAnimation(
    startWindowIndex: Int,
    currentItem: Int,
    totalItems: Int,
    visibleDots: Int
): Animatable<Float, AnimationVector1D> {
    // Created once and returned, so the caller's offset lambda reads its current value during
    // layout.
    val offsetX = remember { Animatable(0f) }
    val spacingPx = with(LocalDensity.current) { DotSizes.spacing.toPx() }

    // These hold the last window start and selection the effect saw, and they decide whether a
    // change is a wrap, a slide or neither.
    val previousStartWindowIndex = remember { mutableIntStateOf(startWindowIndex) }
    val previousCurrentItem = remember { mutableIntStateOf(currentItem) }
    LaunchedEffect(startWindowIndex, currentItem) {
        // A wrap is a move between the last and the first item in either direction, for example
        // from 8 to 0 with nine items.
        val isWrapToStart = totalItems > 1 &&
                previousCurrentItem.intValue == totalItems - 1 && currentItem == 0
        val isWrapToEnd = totalItems > 1 &&
                previousCurrentItem.intValue == 0 && currentItem == totalItems - 1
        if (totalItems > 5 && (isWrapToStart || isWrapToEnd)) {
            // Wrapping around jumps the window without a slide animation.
            previousStartWindowIndex.intValue = if (isWrapToStart) 0 else totalItems - visibleDots
            previousCurrentItem.intValue = currentItem
            offsetX.snapTo(0f)
        } else if (totalItems > 5 && startWindowIndex != previousStartWindowIndex.intValue) {
            // Direction is +1 when the window moves toward later items. The row is first pushed
            // one spacing to the right, or to the left for -1, and then slid back to zero over 120
            // ms.
            val direction = if (startWindowIndex > previousStartWindowIndex.intValue) {
                1f
            } else {
                -1f
            }

            offsetX.snapTo(direction * spacingPx)
            offsetX.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = 120,
                    easing = LinearEasing
                )
            )

            // The remembered values are written only after the slide has finished.
            previousStartWindowIndex.intValue = startWindowIndex
            previousCurrentItem.intValue = currentItem
        } else {
            // The selection moved inside the same window, or there are five or fewer items, so
            // only the selection is remembered and the row stays put.
            previousCurrentItem.intValue = currentItem
        }
    }

    return offsetX
}

private fun getDotStates(
    currentItem: Int,
    visibleDots: Int,
    totalItems: Int
): List<DotState> {
    // Zero visible dots happens only when there are fewer than two items.
    if (visibleDots == 0) return emptyList()

    // With up to five items every item has a dot, so the dot index equals the item index.
    if (totalItems <= 5) {
        return List(visibleDots) { index ->
            if (index == currentItem) DotState.Selected else DotState.Default
        }
    }

    val startWindowIndex = getStartWindowIndex(currentItem, visibleDots, totalItems)
    val endWindowIndex = min(startWindowIndex + visibleDots, totalItems)

    return List(endWindowIndex - startWindowIndex) { index ->
        val absoluteIndex = startWindowIndex + index
        // For nine items with item 4 selected, the window covers items 2 to 6. Dots 2 and 6 are
        // Outside, 3 and 5 are Default, and 4 is Selected. An edge dot is Outside only when more
        // items are hidden past it, and the selected check comes first.
        when {
            absoluteIndex == currentItem -> DotState.Selected
            absoluteIndex == startWindowIndex && startWindowIndex > 0 -> DotState.Outside
            absoluteIndex == endWindowIndex - 1 && endWindowIndex < totalItems -> DotState.Outside
            else -> DotState.Default
        }
    }
}

private fun getVisibleDots(totalItems: Int): Int {
    if (totalItems <= 1) return 0
    // From six items on, the count is capped at five visible dots.
    if (totalItems <= 5) return totalItems
    return 5
}

private fun getStartWindowIndex(currentItem: Int, visibleDots: Int, totalItems: Int): Int {
    if (visibleDots == 0 || totalItems <= visibleDots) return 0
    // The window keeps the selection on the middle dot, anchor 2 for five dots, except near either
    // end, where it is pinned. With nine items, selection 1 gives a start of 0, 5 gives 3, and 7
    // gives 4.
    val anchorIndex = visibleDots / 2
    return when {
        currentItem <= anchorIndex -> 0
        currentItem >= totalItems - anchorIndex - 1 -> totalItems - visibleDots
        else -> currentItem - anchorIndex
    }
}

@Composable
private fun DotState.toColor(): Color {
    // Default and Outside share one color.
    return when (this) {
        DotState.Selected -> DmTheme.color.icon.base
        DotState.Default -> DmTheme.color.icon.secondary
        DotState.Outside -> DmTheme.color.icon.secondary
    }
}

@Preview(showBackground = true)
@Composable
fun GalleryPaginationPreview() {
    DmTheme {
        DmGalleryPagination(
            modifier = Modifier.fillMaxSize(),
            state = DmGalleryPaginationDefaults.State(
                totalItems = 9,
                currentItem = 4
            )
        )
    }
}
