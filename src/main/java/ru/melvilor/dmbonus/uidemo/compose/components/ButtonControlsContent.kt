/*
 * Supplies the control panel for a button demo. Invoking the object with a LazyListScope adds one
 * switch row for each Boolean state it was built with, in a fixed order, and labels each row with
 * its field's name.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.switchItem

/**
 * Each argument is a MutableState reference, so the preview that creates these states and this
 * panel share the same objects.
 */
class ButtonControlsContent(
    val caption: MutableState<Boolean>,
    val isEnabled: MutableState<Boolean>,
    val isSelected: MutableState<Boolean>,
    val icon: MutableState<Boolean>,
    val image: MutableState<Boolean>,
    val hasLabel: MutableState<Boolean>,
    val alignCenter: MutableState<Boolean>,
    val isPartlyAvailable: MutableState<Boolean>,
    val isInteractiveWhenDisabled: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    /**
     * Rows follow call order, so reordering these nine switchItem calls reorders the panel.
     */
    override fun invoke(scope: LazyListScope) {

        scope.switchItem(caption, "caption")

        // One empty lambda is shared by the later calls, while the caption row uses the overload
        // without it.
        val noop = {}

        scope.switchItem(isEnabled, "isEnabled", noop)
        scope.switchItem(isSelected, "isSelected", noop)
        scope.switchItem(icon, "icon", noop)
        scope.switchItem(image, "image", noop)
        scope.switchItem(hasLabel, "hasLabel", noop)
        scope.switchItem(alignCenter, "alignCenter", noop)
        scope.switchItem(isPartlyAvailable, "isPartlyAvailable", noop)
        scope.switchItem(isInteractiveWhenDisabled, "isInteractiveWhenDisabled", noop)
    }
}
