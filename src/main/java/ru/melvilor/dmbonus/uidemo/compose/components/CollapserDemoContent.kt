/*
 * Fills a lazy list with inspector controls for a collapser demo. Instances are invoked as
 * functions on a LazyListScope. Each call adds two switches, a radio group over every collapser
 * kind, and one of two pairs of integer radio groups. Every control is bound to a MutableState
 * owned by the caller, so edits go straight back to whatever reads those states.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.collapser.DmCollapserDefaults

/**
 * Each option list is paired with the state that holds the chosen value. hasContentLimit is read
 * on every invoke and decides which two pairs appear; the other two are not shown.
 */
internal class CollapserDemoContent(
    val expandedState: MutableState<Boolean>,
    val fadedState: MutableState<Boolean>,
    val kindState: MutableState<DmCollapserDefaults.Kind>,
    val hasContentLimit: Boolean,
    val maxContentAmountState: MutableState<Int>,
    val maxContentAmounts: List<Int>,
    val maxContentHeightState: MutableState<Int>,
    val maxContentHeights: List<Int>,
    val maxTextLinesState: MutableState<Int>,
    val maxTextLines: List<Int>,
    val maxTextSymbolsState: MutableState<Int>,
    val maxTextSymbols: List<Int>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.switchItem(value = expandedState, title = "isExpanded")

        // This call passes an empty onActionComplete, while the isExpanded switch above leaves
        // that argument out.
        scope.switchItem(
            value = fadedState,
            title = "isFaded",
            onActionComplete = {}
        )

        scope.radioGroupForEnum(
            value = kindState,
            values = DmCollapserDefaults.Kind.entries
        )

        // With a content limit the list offers amount and height caps; otherwise it offers text
        // line and symbol caps. For example, hasContentLimit = false shows only maxTextLines and
        // maxTextSymbols.
        if (hasContentLimit) {
            scope.radioGroupItems(
                value = maxContentAmountState,
                values = maxContentAmounts,
                title = "maxContentAmount"
            )

            scope.radioGroupItems(
                value = maxContentHeightState,
                values = maxContentHeights,
                title = "maxContentHeight"
            )
        } else {
            scope.radioGroupItems(
                value = maxTextLinesState,
                values = maxTextLines,
                title = "maxTextLines"
            )

            scope.radioGroupItems(
                value = maxTextSymbolsState,
                values = maxTextSymbols,
                title = "maxTextSymbols"
            )
        }
    }
}
