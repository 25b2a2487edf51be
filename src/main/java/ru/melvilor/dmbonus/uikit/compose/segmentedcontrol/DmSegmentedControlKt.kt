/*
 * Implements a two-segment switch in Compose. The public composable turns the chosen segment into
 * an animated float, and the private content layout uses that float to slide a rounded indicator
 * beneath one of two equal-width clickable columns. Colors, radii, border and elevation come from
 * DmSegmentedControlDefaults, and captions reach the content only for Size.LARGE. The control
 * keeps no selection of its own: a tap on the other segment triggers haptic feedback and onSelect,
 * and the caller must pass the new segment back before the indicator moves. A preview stacks one
 * control for every size, fill, enabled and shadow combination.
 */
package ru.melvilor.dmbonus.uikit.compose.segmentedcontrol

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults.Segment
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.name
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Переключатель на два сегмента
 * @param fill стиль отображения
 * @param size размер, подписи отображаются только для [DmSegmentedControlDefaults.Size.LARGE]
 * @param segment текущий выбранный сегмент
 * @param titleFirst Титл первого сегмента
 * @param titleSecond Титл второго сегмента
 * @param captionFirst Подпись первого сегмента, если null, то не отображается
 * @param captionSecond Подпись второго сегмента, если null, то не отображается
 * @param titleStyle стиль для titleFirst, titleSecond
 * @param captionStyle стиль для captionFirst, captionSecond
 * @param isEnabled включен ли переключатель
 * @param isShadowed отображается ли тень
 * @param onSelect вызывается при выборе другого сегмента
 * */
@Composable
public fun DmSegmentedControl(
    modifier: Modifier = Modifier,
    fill: DmSegmentedControlDefaults.Fill = DmSegmentedControlDefaults.Fill.ADDITIONAL,
    size: DmSegmentedControlDefaults.Size = DmSegmentedControlDefaults.Size.SMALL,
    segment: DmSegmentedControlDefaults.Segment = DmSegmentedControlDefaults.Segment.FIRST,
    titleFirst: String,
    titleSecond: String,
    captionFirst: String? = null,
    captionSecond: String? = null,
    titleStyle: TextStyle = DmSegmentedControlDefaults.titleStyle,
    captionStyle: TextStyle = DmSegmentedControlDefaults.captionStyle,
    isEnabled: Boolean = true,
    isShadowed: Boolean = false,
    onSelect: (DmSegmentedControlDefaults.Segment) -> Unit,
) {
    // Read during composition because a CompositionLocal can't be read inside the non-composable
    // click lambda further down.
    val hapticFeedback = LocalHapticFeedback.current
    val colors = DmSegmentedControlDefaults.colors(fill)
    val isLarge = size == DmSegmentedControlDefaults.Size.LARGE

    /**
     * Hack to avoid animation on first initialization
     */
    var isFirstComposition by remember { mutableStateOf(true) }

    // pivot feeds indicatorBias. While the flag is true, snap() jumps straight to the target, so
    // the indicator first appears already in place. After the flag is cleared, a change of segment
    // springs the indicator across.
    val pivot by animateFloatAsState(
        targetValue = segment.bias,
        animationSpec = if (isFirstComposition) snap() else spring(),
    )

    // The Unit key runs this only once, after the first composition. Clearing the flag recomposes
    // and swaps the animation spec to spring for every later change.
    LaunchedEffect(Unit) {
        isFirstComposition = false
    }

    // Captions become null unless the size is LARGE, so SegmentItem omits them entirely. The
    // elevation becomes null when no shadow is requested.
    SegmentedControlContent(
        modifier = modifier,
        titleFirst = titleFirst,
        titleSecond = titleSecond,
        captionFirst = captionFirst.takeIf { isLarge },
        captionSecond = captionSecond.takeIf { isLarge },
        titleStyle = titleStyle,
        captionStyle = captionStyle,
        colors = colors,
        cornerRadius = DmSegmentedControlDefaults.cornerRadius,
        borderSize = DmSegmentedControlDefaults.borderSize,
        elevation = if (isShadowed) DmSegmentedControlDefaults.elevation else null,
        indicatorCornerRadius = DmSegmentedControlDefaults.indicatorRadius,
        indicatorBias = pivot,
        enabled = isEnabled,
        selectedSegment = segment,
        onSelectedSegment = { newSegment ->
            if (segment != newSegment) {
                // Reached only when the tap targets the other segment. Re-tapping the selected one
                // produces neither a vibration nor a callback.
                hapticFeedback.performHapticFeedback(HapticFeedbackType.ToggleOn)
                // Nothing changes locally here. The indicator moves only when the caller
                // recomposes this control with newSegment as its segment.
                onSelect(newSegment)
            }
        }
    )
}

/**
 * Draws one segment as a centred column with a title and an optional caption, and the whole column
 * is the tap target.
 */
@Composable
private fun SegmentItem(
    title: String,
    modifier: Modifier = Modifier,
    caption: String?,
    enabled: Boolean,
    titleStyle: TextStyle,
    captionStyle: TextStyle,
    textColor: Color,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 4 dp and 8 dp padding lies inside the touch area.
    // With indication null there is no press ripple. When enabled is false, taps are ignored.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Long titles wrap to at most two lines and then end in an ellipsis.
        Text(
            text = title,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleStyle
        )

        // With no caption, the column holds only the title and measures shorter, which the parent
        // layout offsets by centring.
        if (caption != null) {
            Text(
                text = caption,
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = captionStyle
            )
        }
    }
}

/**
 * Draws the rounded container and measures the indicator and both segments by hand, so each
 * segment takes exactly half the width and the indicator can be placed at any fraction between
 * them.
 */
@Composable
private fun SegmentedControlContent(
    titleFirst: String,
    titleSecond: String,
    captionFirst: String?,
    captionSecond: String?,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle,
    captionStyle: TextStyle,
    colors: DmSegmentedControlDefaults.Colors,
    cornerRadius: Dp,
    borderSize: Dp,
    elevation: Dp?,
    indicatorCornerRadius: Dp,
    indicatorBias: Float,
    enabled: Boolean,
    selectedSegment: DmSegmentedControlDefaults.Segment,
    onSelectedSegment: (DmSegmentedControlDefaults.Segment) -> Unit
) {
    // The container always fills the available width, and its background, border and optional
    // elevation come from the colors and sizes passed in.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .rounded(
                cornerRadius = cornerRadius,
                backgroundColor = colors.backgroundColor,
                borderColor = colors.borderColor,
                borderWidth = borderSize,
                elevation = elevation,
            )
    ) {
        // Children are emitted in a fixed order (indicator, first, second), and the measure block
        // relies on those indexes. The 4 dp padding insets all of them from the border.
        Layout(
            modifier = Modifier.padding(4.dp),
            content = {
                // Indicator is always emitted so that the segments keep indexes 1 and 2
                Box(
                    Modifier
                        .rounded(
                            cornerRadius = indicatorCornerRadius,
                            backgroundColor = colors.indicatorColor
                        )
                )

                SegmentItem(
                    title = titleFirst,
                    titleStyle = titleStyle,
                    captionStyle = captionStyle,
                    caption = captionFirst,
                    enabled = enabled,
                    textColor = colors.textColor(enabled, selected = selectedSegment == DmSegmentedControlDefaults.Segment.FIRST),
                    onClick = {
                        onSelectedSegment(DmSegmentedControlDefaults.Segment.FIRST)
                    }
                )

                SegmentItem(
                    title = titleSecond,
                    titleStyle = titleStyle,
                    captionStyle = captionStyle,
                    caption = captionSecond,
                    enabled = enabled,
                    textColor = colors.textColor(enabled, selected = selectedSegment == DmSegmentedControlDefaults.Segment.SECOND),
                    onClick = {
                        onSelectedSegment(DmSegmentedControlDefaults.Segment.SECOND)
                    }
                )
            }
        ) { measurables, constraints ->
            val halfWidth = constraints.maxWidth / 2
            // Setting min and max to the same value forces each segment to exactly half the width.
            // Integer division drops any odd pixel: a maxWidth of 301 gives a halfWidth of 150,
            // leaving 1 px unused at the end.
            val childConstraints = constraints.copy(
                minWidth = halfWidth,
                maxWidth = halfWidth,
            )
            // The height constraints are left as the parent gave them, so each segment takes its
            // natural height.
            val firstItem = measurables[1].measure(childConstraints)
            val secondItem = measurables[2].measure(childConstraints)

            // The row takes the taller segment's height, capped at the parent's maximum. For
            // example, heights of 40 and 56 give 56.
            val height = max(firstItem.height, secondItem.height)
                .coerceAtMost(constraints.maxHeight)

            // The indicator is measured to exactly one half-width by the full row height, but only
            // when the control is enabled. A disabled control gets null and shows no highlight.
            val indicator = if (enabled) {
                measurables[0].measure(
                    constraints.copy(
                        minWidth = halfWidth,
                        maxWidth = halfWidth,
                        minHeight = height,
                        maxHeight = height,
                    )
                )
            } else null

            // The row reports the full maxWidth even when an odd pixel is left over after halving.
            layout(
                width = constraints.maxWidth,
                height = height,
            ) {
                // Placing the indicator first draws it underneath the segments. Its x is the
                // half-width scaled by the animated bias. With a halfWidth of 150, a bias of 0.5
                // midway through the spring gives x = 75.
                indicator?.placeRelative(x = (halfWidth * indicatorBias).roundToInt(), y = 0)
                // Segments are centred vertically within the row. A 40 px item in a 56 px row sits
                // at y = 8.
                firstItem.placeRelative(
                    x = 0,
                    y = (height - firstItem.height) / 2
                )
                // placeRelative mirrors these x positions in right-to-left layouts, so the second
                // segment and the indicator flip sides together.
                secondItem.placeRelative(
                    x = halfWidth,
                    y = (height - secondItem.height) / 2
                )
            }
        }
    }
}

/**
 * Lays out one labelled control for each combination of size, fill, enabled and shadowed.
 */
@Suppress("UnusedPrivateMember")
@Preview(showBackground = true)
@Composable
private fun DmSegmentedControlPreview() {
    // The no-op onSelect means tapping a preview control never changes its selection.
    val initialSegment = getPreviewState(onSelect = {})
    // Four nested loops copy the base state, giving sizes × fills × 2 × 2 entries.
    val states = Size.entries.flatMap { size: Size ->
        Fill.entries.flatMap { fill: Fill ->
            listOf(true, false).flatMap { isEnabled: Boolean ->
                listOf(true, false).map { isShadowed: Boolean ->
                    initialSegment.copy(size = size, fill = fill, isEnabled = isEnabled, isShadowed = isShadowed)
                }
            }
        }
    }.toList()
    DmTheme {
        LazyColumn(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each item's key is its state's hashCode, so items are told apart by the fields in
            // which their combinations differ.
            items(items = states, key = { it.hashCode() }) {
                // The label names the combination shown directly beneath it.
                Text(
                    text = it.size.name + "_" + it.fill.name + "_" +
                        it.isEnabled.name() +
                        it.isShadowed.name("_SHADOWED", ""),
                    style = DmTheme.typography.s70,
                )
                Spacer(Modifier.height(6.dp))
                // Both segments get the same title and caption, so the entries differ only in
                // style and state.
                DmSegmentedControl(
                    segment = it.selectedSegment,
                    titleFirst = it.title,
                    titleSecond = it.title,
                    captionFirst = it.caption,
                    captionSecond = it.caption,
                    isEnabled = it.isEnabled,
                    size = it.size,
                    fill = it.fill,
                    isShadowed = it.isShadowed,
                    onSelect = it.onSelect,
                )
            }
        }
    }
}

/**
 * Only onSelect is required. The defaults describe a large, enabled, unshadowed SPECIAL_OUTLINED
 * control with the first segment selected.
 */
private fun getPreviewState(
    title: String = "Title",
    caption: String = "Caption",
    fill: Fill = Fill.SPECIAL_OUTLINED,
    size: Size = Size.LARGE,
    isEnabled: Boolean = true,
    isShadowed: Boolean = false,
    selectedSegment: Segment = Segment.FIRST,
    onSelect: (Segment) -> Unit
) = PreviewState(
    title = title,
    caption = caption,
    fill = fill,
    size = size,
    isEnabled = isEnabled,
    isShadowed = isShadowed,
    selectedSegment = selectedSegment,
    onSelect = onSelect
)
