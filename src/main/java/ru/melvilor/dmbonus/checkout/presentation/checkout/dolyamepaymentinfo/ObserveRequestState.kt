/*
 * Forwards each emitted RequestState to the paged progress view while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend inline fun LifecycleOwner.observeRequestState(
    state: Lifecycle.State,
    flow: Flow<RequestState>,
    progress: RecyclerPagedProgress
) {
    // Collection is cancelled when the lifecycle drops below the state and starts again when it
    // returns, so emissions in between are not bound.
    repeatOnLifecycle(state) {
        flow.collect {
            progress.bindState(it)
        }
    }
}
