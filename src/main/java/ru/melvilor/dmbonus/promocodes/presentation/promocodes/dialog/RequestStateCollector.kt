/*
 * Pairs an owner, a minimum state, a flow of request states and the dialog. collect() suspends and
 * passes each state to RequestStateEmitter, is cancelled below that state and restarts on return.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RequestStateCollector(
    val lifecycleOwner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<RequestState>,
    val dialog: NewPromocodeInfoDialog,
)

internal suspend inline fun RequestStateCollector.collect() {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect(RequestStateEmitter(dialog))
    }
}
