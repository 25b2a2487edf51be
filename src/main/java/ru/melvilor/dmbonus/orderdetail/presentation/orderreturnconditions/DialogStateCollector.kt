/*
 * Collects request states into the return-conditions bottom sheet while the owner is at least in
 * the given lifecycle state, restarting collection each time it re-enters that state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun DialogStateCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<RequestState?>,
    bottomSheet: OrderReturnConditionsBottomSheet,
) = owner.repeatOnLifecycle(state) { flow.collect(DialogStateEmitter(bottomSheet)) }
