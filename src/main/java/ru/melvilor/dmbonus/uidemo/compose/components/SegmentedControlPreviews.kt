/*
 * Previews the segmented control. Remembered states for fill, size, enabled, shadow, large text
 * and the selected segment feed a DmSegmentedControl. All of them except the segment are handed to
 * SegmentedControlDemoContent so the controls can change them. Selection is routed to a
 * SegmentToastListener built from the context and the segment state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControl
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun SegmentedControlPreview() {

    // Read outside the component lambda so it can key the remembered listener; a new context
    // yields a new listener.
    val context = LocalContext.current

    val fill = remember { mutableStateOf(DmSegmentedControlDefaults.Fill.SPECIAL_OUTLINED) }
    val size = remember { mutableStateOf(DmSegmentedControlDefaults.Size.SMALL) }
    val isEnabled = remember { mutableStateOf(true) }
    val isShadowed = remember { mutableStateOf(false) }

    val withLargeText = remember { mutableStateOf(false) }
    val titleSegment = "Title"
    val titleSegmentLong = "This is a very large text should take two lines with dots"
    // With withLargeText true, both title slots get the long sentence; otherwise they get "Title".
    val title = if (withLargeText.value) titleSegmentLong else titleSegment
    val captionStart = "caption"
    // In large-text mode the caption reuses the long title, so all four text arguments become the
    // same sentence; otherwise the captions are "caption".
    val caption = if (withLargeText.value) title else captionStart

    // Starts at FIRST and is not given to the demo controls.
    val segment = remember { mutableStateOf(DmSegmentedControlDefaults.Segment.FIRST) }

    // Title and caption are each passed twice positionally, so paired slots always show identical
    // text.
    ComponentPreview(
        component = {
            DmSegmentedControl(
                modifier = Modifier.padding(8.dp),
                fill = fill.value,
                size = size.value,
                segment = segment.value,
                title,
                title,
                caption,
                caption,
                isEnabled = isEnabled.value,
                isShadowed = isShadowed.value,
                onSelect = remember(context) { SegmentToastListener(context, segment) },
            )
        },
        controls = remember {
            // Built once by remember, holding the same state objects the component reads.
            SegmentedControlDemoContent(
                fill,
                size,
                isEnabled,
                withLargeText,
                isShadowed,
            )
        }
    )
}
