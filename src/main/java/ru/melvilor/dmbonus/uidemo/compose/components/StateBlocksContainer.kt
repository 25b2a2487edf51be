package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope

class StateBlocksContainer(
    val firstState: androidx.compose.runtime.a2,
    val secondState: androidx.compose.runtime.a2,
) : (LazyListScope) -> Unit {

    /**
     * The first state feeds the total label and the second the current item label. Both button
     * blocks receive both states.
     */
    override fun invoke(scope: LazyListScope) {
        scope.c(androidx.compose.runtime.internal.t(1472786303, true, TotalItemsLabel(firstState)))
        scope.c(androidx.compose.runtime.internal.t(92933864, true, CounterButtons(firstState, secondState)))
        scope.c(androidx.compose.runtime.internal.t(329103687, true, CurrentItemLabel(secondState)))
        scope.c(androidx.compose.runtime.internal.t(565273510, true, PrevNextButtons(firstState, secondState)))
        scope.c(StateBlocksPreviewContents.paginationHint)
    }
}
