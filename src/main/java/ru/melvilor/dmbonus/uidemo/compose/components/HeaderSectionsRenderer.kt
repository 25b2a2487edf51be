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
    override fun invoke(p1: LazyListScope) {
        radioGroupForEnum(p1, typeState, ComponentKind.entries)
        // The ratio group is added only while the type is Image. It appears or disappears when
        // invoke runs again.
        if (typeState.value == ComponentKind.Image) {
            radioGroupForEnum(p1, value = ratioState, values = DmModalHeaderDefaults.Ratio.entries) }
        switchItem(p1, value = titleState, text = "Title")
        // Each createLazyItem call takes the current onClick and returns the one passed to the
        // next item. The chain starts at NoOpLambdaW and ends in the hasCross switch, and the call
        // order sets the item order.
        var onClick = {}
        onClick = LazyItemFactory.createLazyItem(p1, state = preTitleState, text = "PreTitle", onClick = onClick)
        onClick = LazyItemFactory.createLazyItem(p1, state = adsLabelState, text = "AdsLabel", onClick = onClick)
        onClick = LazyItemFactory.createLazyItem(p1, state = grabberState, text = "hasGrabber", onClick = onClick)
        switchItem(p1, value = crossState, text = "hasCross", onClick = onClick)
    }
}
