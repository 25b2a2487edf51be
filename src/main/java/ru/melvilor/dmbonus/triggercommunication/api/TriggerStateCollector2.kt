package ru.melvilor.dmbonus.triggercommunication.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet
import kotlinx.coroutines.flow.StateFlow

/**
 * Класс для ретрансляции стейтов из [StateFlow] в [TriggerStateListener].
 */
internal class TriggerStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val presenter: TriggerStateListener
) {

    /** Подписаться на получение стейтов из flow и ретранслировать в [TriggerStateListener]. */
    suspend fun collect() {
        // repeatOnLifecycle cancels collection when the owner drops below minState, restarts it on
        // return, and suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state = minState) {
            flow.collect(
                TriggerStateEmitter(
                    presenter = presenter
                )
            )
        }
    }

    /** Получатель стейтов из [StateFlow] и ретранслятор в [TriggerStateListener]. */
    private class TriggerStateEmitter<T>(private val presenter: TriggerStateListener) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Unchecked cast: a value of any other type throws ClassCastException here and ends
            // the collection.
            val state = value as TriggerCommunicationBottomSheet.State
            presenter.onStateChanged(state = state)
        }
    }
}
