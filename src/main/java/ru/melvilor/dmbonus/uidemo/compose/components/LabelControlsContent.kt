/*
 * Builds the control panel for a label demo, adding four switches and three radio groups bound to
 * caller-owned states.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults

/**
 * Usable directly as a LazyListScope content lambda; every edit a control makes lands in the state
 * passed in.
 */
internal class LabelControlsContent(
    private val hasArrow: MutableState<Boolean>,
    private val withLeadingIcon: MutableState<Boolean>,
    private val isStretched: MutableState<Boolean>,
    private val showClickArea: MutableState<Boolean>,
    private val sizeState: MutableState<DmLabelDefaults.Size>,
    private val modeState: MutableState<DmLabelDefaults.Mode>,
    private val fillState: MutableState<DmLabelDefaults.Fill>
) : (LazyListScope) -> Unit {
    override fun invoke(controlItems: LazyListScope) {
        controlItems.switchItem(hasArrow, "hasArrow")
        controlItems.switchItem(withLeadingIcon, "withLeadingIcon")
        controlItems.switchItem(isStretched, "isStretched")
        // The visible title differs from the state name, so search by "showClickArea" rather than
        // the full label.
        controlItems.switchItem(showClickArea, "showClickArea (for test)")
        // Each radio group offers every entry of its enum, in declaration order.
        controlItems.radioGroupForEnum(sizeState, DmLabelDefaults.Size.entries)
        controlItems.radioGroupForEnum(modeState, DmLabelDefaults.Mode.entries)
        controlItems.radioGroupForEnum(fillState, DmLabelDefaults.Fill.entries)
    }
}
