package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.MutableIntState

class StateBlocksContainer(
    val firstState: MutableIntState,
    val secondState: MutableIntState,
) : (LazyListScope) -> Unit {

    /**
     * The first state feeds the total label and the second the current item label. Both button
     * blocks receive both states.
     */
    override fun invoke(scope: LazyListScope) {
        scope.c(composableLambdaInstance(1472786303, true, TotalItemsLabel(firstState)))
        scope.c(composableLambdaInstance(92933864, true, CounterButtons(firstState, secondState)))
        scope.c(composableLambdaInstance(329103687, true, CurrentItemLabel(secondState)))
        scope.c(composableLambdaInstance(565273510, true, PrevNextButtons(firstState, secondState)))
        scope.c(StateBlocksPreviewContents.paginationHint)
    }
}
