/*
 * Adds the DmRadioImage controls to a lazy list, packaged as a reusable function object over
 * LazyListScope. It holds no state itself, because every control reads and writes one of the
 * MutableStates passed in, which the caller also feeds to the component. Controls appear in the
 * order they are added here: the shape radio group first, then the four switches.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.radioimage.DmRadioImageDefaults

class RadioImageParams(
    private val shapeState: MutableState<DmRadioImageDefaults.Shape>,
    private val enabledState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val partlyAvailableState: MutableState<Boolean>,
    private val interactiveWhenDisabledState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.radioGroupForEnum(shapeState, DmRadioImageDefaults.Shape.entries)

        lazyListScope.switchItem(enabledState, "isEnabled")

        // These three switches pass an extra empty lambda argument that isEnabled does not.
        lazyListScope.switchItem(selectedState, "isSelected", {})
        lazyListScope.switchItem(partlyAvailableState, "isPartlyAvailable", {})

        lazyListScope.switchItem(interactiveWhenDisabledState, "isInteractiveWhenDisabled", {})
    }
}
