/*
 * Builds the header demo's settings section. It adds an enum radio group for the component type,
 * an optional ratio group, and five switches. Each control is bound to a caller-owned
 * MutableState. The ratio group depends on the type state as it stands when invoke runs, so the
 * caller must invoke again for a type change to add or remove it.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeaderDefaults

class HeaderSectionsRenderer(
    private val typeState: MutableState<ComponentKind>,
    private val ratioState: MutableState<DmModalHeaderDefaults.Ratio>,
    private val titleState: MutableState<Boolean>,
    private val preTitleState: MutableState<Boolean>,
    private val adsLabelState: MutableState<Boolean>,
    private val grabberState: MutableState<Boolean>,
    private val crossState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.radioGroupForEnum(typeState, ComponentKind.entries)
        // typeState.value is read once per invoke. The ratio choice is listed only if the type was
        // Image at that moment; otherwise the ratio state keeps its last value but has no control.
        if (typeState.value == ComponentKind.Image) {
            lazyListScope.radioGroupForEnum(value = ratioState, values = DmModalHeaderDefaults.Ratio.entries) }
        lazyListScope.switchItem(value = titleState, title = "Title")
        // The call order sets the item order.
        lazyListScope.switchItem(value = preTitleState, title = "PreTitle")
        lazyListScope.switchItem(value = adsLabelState, title = "AdsLabel")
        lazyListScope.switchItem(value = grabberState, title = "hasGrabber")
        lazyListScope.switchItem(value = crossState, title = "hasCross")
    }
}
