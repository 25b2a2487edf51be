/*
 * Acts as a callback for a segmented control. Each selection shows a short toast naming the
 * segment and then stores it in the shared state, so anything reading that state recomposes.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults

class SegmentToastListener(
    @JvmField val context: Context,
    @JvmField val selectedSegment: MutableState<DmSegmentedControlDefaults.Segment>
) : (DmSegmentedControlDefaults.Segment) -> Unit {
    override fun invoke(value: DmSegmentedControlDefaults.Segment) {
        Toast.makeText(context, "SELECTED $value", Toast.LENGTH_SHORT).show()
        selectedSegment.value = value
    }
}
