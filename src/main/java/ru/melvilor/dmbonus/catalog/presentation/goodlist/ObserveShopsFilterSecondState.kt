/*
 * Forwards each flow value to the fragment's shops filter second-state binding while the owner is
 * at least in minActiveState. Collection restarts on each return to that state.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

private suspend fun <T> CoroutineScope.observeShopsFilterSecondState(lifecycleOwner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<T>, fragment: BaseGoodsListFragment) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Values must be SegmentedControlItem.State, or the cast throws.
    flow.collect { fragment.bindShopsFilterSecondState(it as SegmentedControlItem.State) }
}.let { }
