/*
 * Builds the control list for a segmented control demo. Invoking the instance with a LazyListScope
 * passes the fill and size states, with every constant of their enums, then three Boolean states,
 * to helper calls in that order.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults

@Suppress("FunctionNaming", "ParameterNaming")
class SegmentedControlDemoContent(
    val fill: MutableState<DmSegmentedControlDefaults.Fill>,
    val size: MutableState<DmSegmentedControlDefaults.Size>,
    val isEnabled: MutableState<Boolean>,
    val withLargeText: MutableState<Boolean>,
    val isShadowed: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The scope is the receiver for the helper calls.
        with(scope) {
            radioGroupForEnum(fill, DmSegmentedControlDefaults.Fill.entries)
            radioGroupForEnum(size, DmSegmentedControlDefaults.Size.entries)
            // Only this switch relies on the helper's default onActionComplete; the other two pass
            // an empty lambda.
            switchItem(
                title = "isEnabled",
                value = isEnabled
            )
            switchItem(
                title = "withLargeText",
                value = withLargeText,
                onActionComplete = {}
            )
            switchItem(
                title = "isShadowed",
                value = isShadowed,
                onActionComplete = {}
            )
        }
    }
}
