/*
 * Shows the fast filter's progress or error view while the lifecycle owner is at least in
 * minActiveState. Collection restarts each time the owner re-enters that state and stops when it
 * drops below.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

private suspend fun <T> CoroutineScope.observeRequestState(lifecycleOwner: LifecycleOwner,
                                                           minActiveState: Lifecycle.State,
                                                           flow: Flow<T>,
                                                           fragment: BaseGoodsListFragment) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Each value is cast to RequestState. Idle hides the view and any other state shows it. If the
    // binding is null, the value is skipped.
    flow.collect { fragment.baseViewBinding?.bigProgressErrorFastFilter?.run { bindState(it as RequestState); visibility = if (it !is RequestState.Idle) View.VISIBLE else View.GONE } }
}.let { }
