package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems
import ru.melvilor.dmbonus.uidemo.compose.switchItem

class FillSectionRenderer(
    private val selectedFill: MutableState<Any?>,
    private val fills: List<Any?>,
    private val captionState: MutableState<Boolean>,
    private val linkState: MutableState<Boolean>,
    private val buttonState: MutableState<Boolean>,
    private val closableState: MutableState<Boolean>,
    private val shadowState: MutableState<Boolean>,
    private val adsLabelState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // The fill radio group is added first, above all switches.
        p1.radioGroupItems(selectedFill, fills, "Fills", { (it as? Pair<*, *>)?.first.toString() })
        p1.switchItem(captionState, "caption")
        p1.switchItem(linkState, "link")
        p1.switchItem(buttonState, "button")
        p1.switchItem(closableState, "isClosable")
        p1.switchItem(shadowState, "hasShadow")
        p1.switchItem(adsLabelState, "hasAdsLabel")
    }
}
