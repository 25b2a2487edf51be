/*
 * Arranges filter tags into wrapping rows limited to `maxRows`, with an optional "more" button.
 * Inside one `SubcomposeLayout` pass it composes and measures the priority tags first, then the
 * regular tags, counting rows as it goes. It stops once the tags spill past the allowed rows.
 * `calculateRows` groups the measured tags into rows, `calculateVisibleCount` trims the last
 * allowed row so the button fits, and `calculateTotalHeight` sizes the layout. Placement then
 * wraps items left to right using the same width rule. The previews at the end show collapsed,
 * random-width and priority setups.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults
import ru.melvilor.dmbonus.uikit.compose.tag.DmTag
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

@Composable
fun AdaptiveTagsFlowRow(
    values: List<DmFilterMultipleBlockData>,
    showAll: Boolean,
    showMoreContent: (@Composable () -> Unit),
    modifier: Modifier = Modifier,
    priorityValues: List<DmFilterMultipleBlockData>? = null,
    onMoreVisibilityChanged: ((Boolean) -> Unit)? = null,
    maxRows: Int = 2,
    spacing: Dp = 4.dp,
    showMoreButton: Boolean = false
) {
    // Spacing is converted to pixels once and used both for counting row widths and for the gaps
    // when placing.
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    SubcomposeLayout(
        modifier = modifier,
    ) { constraints ->
        var currentRowWidth = 0
        // Starts at 1, so it stays 1 when no tags are measured, and `maxScheduledRows` below is
        // never less than 1.
        var rowCount = 1
        var itemsInRow = 0
        val placeables = mutableListOf<Placeable>()

        // Measures a tag and tracks how many rows the tags measured so far take
        val measureAndTrack = { measurable: Measurable ->
            val placeable = measurable.measure(constraints)
            val itemWidth = placeable.width + if (itemsInRow <= 0) 0 else spacingPx
            if (currentRowWidth + itemWidth <= constraints.maxWidth) {
                currentRowWidth += itemWidth
                itemsInRow++
            } else {
                rowCount++
                currentRowWidth = placeable.width
                itemsInRow = 1
            }
            placeable
        }

        // Priority tags are measured first, so they fill the top rows, and their row count drives
        // `maxScheduledRows`.
        if (!priorityValues.isNullOrEmpty()) {
            val priorityMeasurables = subcompose("priority_measure") {
                priorityValues.forEach { TagContent(it) }
            }.map { measureAndTrack(it) }
            placeables.addAll(priorityMeasurables)
        }

        // Priority tags are always shown, even if they take more than maxRows
        val maxScheduledRows = max(maxRows, rowCount)

        // When `showMoreButton` is set, the button is composed up front, whether or not anything
        // overflows.
        var buttonPlaceable: Placeable? = if (showMoreButton) {
            createShowAllButtonPlaceable(showMoreContent, constraints)
        } else {
            null
        }

        // Regular tags are only measured when the priority tags fit inside `maxRows`, or when
        // everything is shown. Otherwise they are skipped, and only the button is added, provided
        // there are regular values.
        if (maxScheduledRows <= maxRows || showAll) {
            val allMeasurables = subcompose("initial_measure") {
                values.forEach { TagContent(it) }
            }
            for (measurable in allMeasurables) {
                placeables.add(measureAndTrack(measurable))
                // Stop measuring once the tags overflow the visible rows
                if (!showAll && rowCount > maxScheduledRows) {
                    // The null check keeps the "more_button" slot subcomposed at most once in this
                    // pass.
                    if (buttonPlaceable == null) {
                        buttonPlaceable = createShowAllButtonPlaceable(showMoreContent, constraints)
                    }
                    // The tag that overflowed stays in `placeables`. Its row lies beyond
                    // `maxScheduledRows`, so `calculateVisibleCount` leaves it out.
                    break
                }
            }
        } else if (values.isNotEmpty() && buttonPlaceable == null) {
            buttonPlaceable = createShowAllButtonPlaceable(showMoreContent, constraints)
        }

        // Regroups the same placeables with the same greedy width rule used while measuring.
        val rows = calculateRows(placeables, constraints.maxWidth, spacingPx)
        val visibleCount = calculateVisibleCount(
            rows = rows,
            maxRows = maxScheduledRows,
            showAll = showAll,
            spacing = spacingPx,
            maxWidth = constraints.maxWidth,
            moreButtonWidthPx = buttonPlaceable?.width
        )

        val itemsToPlace = buildList {
            addAll(placeables.take(visibleCount))
            // This runs on every measure pass and reports whether the button is placed.
            onMoreVisibilityChanged?.invoke(buttonPlaceable != null)
            if (buttonPlaceable != null) {
                add(buttonPlaceable)
            }
        }

        // When everything is shown, the rows are rebuilt from the tags plus the button. Otherwise
        // only the first `maxScheduledRows` tag rows are measured for height.
        val totalHeight = calculateTotalHeight(
            if (showAll) calculateRows(itemsToPlace, constraints.maxWidth, spacingPx) else rows.take(maxScheduledRows),
            spacingPx
        )

        // The layout always takes the full available width, and its height is clamped to the
        // incoming maximum.
        layout(constraints.maxWidth, totalHeight.coerceAtMost(constraints.maxHeight)) {
            var pos = 0
            var colPos = 0
            var rowH = 0

            // Wraps items onto a new line when they don't fit into the current one
            itemsToPlace.forEach { drawObj ->
                if (pos + drawObj.width > constraints.maxWidth && pos > 0) {
                    colPos += rowH + spacingPx
                    rowH = 0
                    pos = 0
                }
                drawObj.placeRelative(pos, colPos)
                pos += drawObj.width + spacingPx
                rowH = max(rowH, drawObj.height)
            }
        }
    }
}

@Composable
private fun TagContent(data: DmFilterMultipleBlockData) {
    // The image goes either to `image` or, wrapped as a color wheel variant, to
    // `colorWheelVariant`, depending on `isColorWheelImage`. It never goes to both.
    DmTag(
        title = data.title,
        size = DmTagDefaults.Size.Small,
        fill = DmTagDefaults.Fill.Additional,
        isSelected = data.isSelected,
        onClick = {
            data.onClickVariant?.invoke()
        },
        image = if (data.isColorWheelImage.not()) data.image else null,
        colorWheelVariant = if (data.isColorWheelImage) data.image?.let { DmColorWheelDefaults.Variant.Image(it) } else null,
    )
}

/**
 * Greedy row split, matching `measureAndTrack`. An item that does not fit starts a new row, but an
 * empty row always accepts an item. The stored row width leaves out any trailing spacing.
 */
private fun calculateRows(
    placeableList: List<Placeable>,
    maxWidth: Int,
    spacing: Int
): List<RowData> {
    val rows = mutableListOf<RowData>()
    var currentRow = mutableListOf<Placeable>()
    var currentRowWidth = 0

    placeableList.forEach { placeable ->
        val itemWidth = placeable.width + if (currentRow.isEmpty()) 0 else spacing
        if (currentRowWidth + itemWidth > maxWidth && currentRow.isNotEmpty()) {
            rows.add(RowData(currentRow.toList(), currentRowWidth))
            currentRow = mutableListOf(placeable)
            currentRowWidth = placeable.width
        } else {
            currentRow += placeable
            currentRowWidth += itemWidth
        }
    }
    if (currentRow.isNotEmpty()) {
        rows.add(RowData(currentRow.toList(), currentRowWidth))
    }
    return rows
}

/**
 * Sums each row's tallest item plus spacing between rows. For example, two rows of height 24 with
 * spacing 4 give 52. A row with no items counts as 0.
 */
private fun calculateTotalHeight(rows: List<RowData>, spacing: Int): Int {
    if (rows.isEmpty()) return 0
    return rows.foldIndexed(0) { index, acc, row ->
        acc + (row.items.maxOfOrNull { it.height }.orZeroInt()) + if (index < rows.lastIndex) spacing else 0
    }
}

/**
 * All earlier allowed rows count in full. On the last allowed row, items are kept while they fit
 * together with the button and its gap. With maxWidth 100, spacing 4 and a 30-wide button (34
 * reserved), tags of 40 and 40 give 40+34=74, which fits, then 84+34=118, which does not, so 1 tag
 * is kept.
 */
private fun calculateVisibleCount(
    rows: List<RowData>,
    maxRows: Int,
    showAll: Boolean,
    spacing: Int,
    maxWidth: Int,
    moreButtonWidthPx: Int?,
): Int {
    if (showAll || rows.isEmpty()) {
        return rows.sumOf { it.items.size }
    }

    // The caller passes `maxScheduledRows`, which is at least 1, so with non-empty rows this is at
    // least 1.
    val rowsToFit = min(rows.size, maxRows)
    var totalCount = 0

    // Count everything on non final rows
    for (i in 0 until rowsToFit - 1) {
        totalCount += rows[i].items.size
    }

    // The last visible row also has to leave room for the "more" button
    val lastRow = rows[rowsToFit - 1]
    var currentWidth = 0
    var itemsInLastRow = 0
    // With no button, nothing is reserved and the last row is limited only by `maxWidth`.
    val reservedWidth = moreButtonWidthPx?.let { it + spacing } ?: 0

    for (placeable in lastRow.items) {
        val itemWidth = placeable.width + if (itemsInLastRow > 0) spacing else 0
        // The first item of the last row is always kept, even if it plus the button exceed the
        // width.
        if (currentWidth + itemWidth + reservedWidth > maxWidth && itemsInLastRow != 0) {
            break
        }
        currentWidth += itemWidth
        itemsInLastRow++
    }

    return totalCount + itemsInLastRow
}

/**
 * Measures the button with the parent's full constraints. It returns null when the content emits
 * no layout node.
 */
private fun SubcomposeMeasureScope.createShowAllButtonPlaceable(
    showMoreContent: (@Composable () -> Unit),
    constraints: Constraints,
): Placeable? {
    return subcompose("more_button") {
        showMoreContent()
    }.firstOrNull()?.measure(constraints)
}

@Preview
@Composable
private fun AdaptiveTagsFlowPreview() {
    // 21 numeric tags with the default two-row limit, to preview the collapsed state with the
    // button.
    val values = (0..20).map { it.toString() }.map {
        DmFilterMultipleBlockData(
            id = it,
            title = it
        )
    }
    AdaptiveTagsFlowRow(
        values = values,
        showAll = false,
        showMoreContent = { BasicText(text = "Ещё") },
        modifier = Modifier.padding(8.dp),
    )
}

@Preview
@Composable
private fun AdaptiveTagsFlowRandomValuesPreview() {
    // Random numbers give titles of varying length, which exercises different wrapping points.
    val values = (0..15).map { (Random.nextInt(0, Int.MAX_VALUE) + it).toString() }.map {
        DmFilterMultipleBlockData(
            id = it,
            title = it
        )
    }

    AdaptiveTagsFlowRow(
        values = values,
        showAll = false,
        showMoreContent = { BasicText(text = "Ещё") },
    )
}

@Preview
@Composable
private fun AdaptiveTagsFlowPriorityPreview() {
    // 26 letter tags serve as priority values ahead of 21 numeric ones. They can overflow
    // `maxRows` on their own.
    val values = ('a'..'z').map { it.toString() }.map {
        DmFilterMultipleBlockData(
            id = it,
            title = it
        )
    }

    AdaptiveTagsFlowRow(
        values = (0..20).map { it.toString() }.map {
            DmFilterMultipleBlockData(
                id = it,
                title = it
            )
        },
        showAll = false,
        showMoreContent = { BasicText(text = "Ещё") },
        priorityValues = values,
        modifier = Modifier.padding(8.dp)
    )
}
