/*
 * Adds switches and one radio group for a price/labels preview to a LazyListScope. Every control
 * writes straight into a MutableState the caller owns, and a preview reading those states reflects
 * the changes. Apart from the labels selector, every option is a Boolean switch.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem

class LabelsPriceContainer(
    val captionText: MutableState<Boolean>,
    val noteText: MutableState<Boolean>,
    val labelsState: MutableState<Pair<String, Any>>,
    val labels: List<Pair<String, Any>>,
    val badgeState: MutableState<Boolean>,
    val buttonIconState: MutableState<Boolean>,
    val normalPriceState: MutableState<Boolean>,
    val discountPriceState: MutableState<Boolean>,
    val hasDivider: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Only the caption switch uses the default helper. The rest pass an explicit onActionComplete.
        scope.switchItem(value = captionText, title = "caption")
        // The onActionComplete callbacks are empty. The switches only update their own state.
        scope.switchItem(value = noteText, title = "note", onActionComplete = {})
        // The labels options are string-tagged pairs whose second element can be of any type. The
        // selected state stores the whole pair, so the reader must cast .second to the type it
        // expects.
        scope.radioGroupForPair(
            value = labelsState,
            values = labels,
            title = "labels",
            onActionComplete = {},
        )
        scope.switchItem(value = badgeState, title = "badge", onActionComplete = {})
        scope.switchItem(value = buttonIconState, title = "buttonIcon", onActionComplete = {})
        scope.switchItem(value = normalPriceState, title = "normalPrice", onActionComplete = {})
        scope.switchItem(value = discountPriceState, title = "discountPrice", onActionComplete = {})
        // The divider switch is added last, so it sits at the bottom of this group.
        scope.switchItem(value = hasDivider, title = "hasDivider", onActionComplete = {})
    }
}
