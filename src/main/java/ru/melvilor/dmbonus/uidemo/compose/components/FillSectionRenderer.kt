package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPairDefaults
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
        radioGroupForPairDefaults(p1, selectedFill, fills, "Fills")
        // onClick starts as NoOpLambdaW and is replaced by each createLazyItem result. The final
        // value goes to the hasAdsLabel switch, so reordering these calls changes which onClick
        // each item receives.
        var onClick = {}
        onClick = LazyItemFactory.createLazyItem(p1, state = captionState, text = "caption", onClick = onClick)
        onClick = LazyItemFactory.createLazyItem(p1, state = linkState, text = "link", onClick = onClick)
        onClick = LazyItemFactory.createLazyItem(p1, state = buttonState, text = "button", onClick = onClick)
        onClick = LazyItemFactory.createLazyItem(p1, state = closableState, text = "isClosable", onClick = onClick)
        onClick = LazyItemFactory.createLazyItem(p1, state = shadowState, text = "hasShadow", onClick = onClick)
        switchItem(p1, value = adsLabelState, text = "hasAdsLabel", onClick = onClick)
    }
}
