/*
 * Toggles the list and the request view from each request state while the lifecycle is at least
 * state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

suspend fun LifecycleOwner.collectRequestState(
    state: Lifecycle.State,
    flow: Flow<RequestState>,
    fragment: ZooCharityDetailsFragment
) {
    repeatOnLifecycle(state) {
        flow.collect {
            // True only for Idle, which shows the list and hides the request view; Error gives
            // false, so the request view shows instead.
            val requestViewVisibility = it is RequestState.Idle
            fragment.binding.zooCharityDetailsRequest.isVisible = !requestViewVisibility
            fragment.binding.zooCharityDetailsList.isVisible = requestViewVisibility
            // Every state is bound, Idle included, even when the view is hidden.
            fragment.binding.zooCharityDetailsRequest.bindState(it)
        }
    }
}
