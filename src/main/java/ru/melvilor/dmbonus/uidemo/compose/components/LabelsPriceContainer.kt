package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem

class LabelsPriceContainer(
    val captionText: MutableState<Boolean>,
    val noteText: MutableState<Boolean>,
    val labelsState: MutableState<Any>,
    val labels: List<Pair<String, Any>>,
    val badgeState: MutableState<Boolean>,
    val buttonIconState: MutableState<Boolean>,
    val normalPriceState: MutableState<Boolean>,
    val discountPriceState: MutableState<Boolean>,
    val hasDivider: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Only the caption switch uses the default helper. The rest pass an explicit onChange.
        scope.switchItem(value = captionText, name = "caption")
        // The onChange callbacks are empty. The switches only update their own state.
        scope.switchItem(value = noteText, name = "note", onChange = {})
        scope.radioGroupForPair(
            state = labelsState,
            options = labels,
            groupName = "labels",
            onChange = {},
        )
        scope.switchItem(value = badgeState, name = "badge", onChange = {})
        scope.switchItem(value = buttonIconState, name = "buttonIcon", onChange = {})
        scope.switchItem(value = normalPriceState, name = "normalPrice", onChange = {})
        scope.switchItem(value = discountPriceState, name = "discountPrice", onChange = {})
        scope.switchItem(value = hasDivider, name = "hasDivider", onChange = {})
    }
}
