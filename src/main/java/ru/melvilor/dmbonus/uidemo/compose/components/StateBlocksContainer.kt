/*
 * Adds five list items that share two int states. The first state feeds the total label, and the
 * second feeds the current label. Both button rows receive both states.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState

class StateBlocksContainer(
    val firstState: MutableIntState,
    val secondState: MutableIntState,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item { TotalItemsLabel(firstState) }
        scope.item { CounterButtons(firstState, secondState) }
        scope.item { CurrentItemLabel(secondState) }
        scope.item { PrevNextButtons(firstState, secondState) }
        // The pagination hint is passed as a ready-made item content, not built inline.
        scope.item(content = paginationHint)
    }
}
