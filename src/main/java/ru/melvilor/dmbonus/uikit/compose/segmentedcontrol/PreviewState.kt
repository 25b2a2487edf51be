/*
 * Holds the inputs for rendering one segmented control preview, with defaults for everything
 * except the selection callback.
 */
package ru.melvilor.dmbonus.uikit.compose.segmentedcontrol

/**
 * The onSelect callback has no default, so every preview must supply one.
 */
internal data class PreviewState(
    val title: String = "Title",
    val caption: String? = "Caption",
    val fill: DmSegmentedControlDefaults.Fill = DmSegmentedControlDefaults.Fill.SPECIAL_OUTLINED,
    val size: DmSegmentedControlDefaults.Size = DmSegmentedControlDefaults.Size.LARGE,
    val isEnabled: Boolean = true,
    val isShadowed: Boolean = false,
    val selectedSegment: DmSegmentedControlDefaults.Segment = DmSegmentedControlDefaults.Segment.FIRST,
    val onSelect: (DmSegmentedControlDefaults.Segment) -> Unit
)
