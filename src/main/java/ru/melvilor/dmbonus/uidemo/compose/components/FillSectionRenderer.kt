/*
 * Builds the fill settings section of a demo's controls list. It adds one radio group over fills,
 * bound to selectedFill, followed by six switches, one for each Boolean state. Items appear in the
 * order they are added.
 */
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
    override fun invoke(lazyListScope: LazyListScope) {
        // The label is each entry's Pair first element. An entry that is not a Pair yields null,
        // and null.toString() gives the text "null".
        lazyListScope.radioGroupItems(selectedFill, fills, "Fills", { (it as? Pair<*, *>)?.first.toString() })
        lazyListScope.switchItem(captionState, "caption")
        lazyListScope.switchItem(linkState, "link")
        lazyListScope.switchItem(buttonState, "button")
        lazyListScope.switchItem(closableState, "isClosable")
        lazyListScope.switchItem(shadowState, "hasShadow")
        lazyListScope.switchItem(adsLabelState, "hasAdsLabel")
    }
}
