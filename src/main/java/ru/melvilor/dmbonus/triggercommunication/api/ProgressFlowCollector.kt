package ru.melvilor.dmbonus.triggercommunication.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Класс для получения значений прогресса из [StateFlow] для [TriggerCommunicationFragment].
 */
internal class ProgressFlowCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val viewModel: TriggerCommunicationFragment
) {

    /** Подписаться на получение значений прогресса из flow. */
    suspend fun collect() {
        // Collection stops below minState, restarts on return, and this call suspends until the
        // owner is destroyed.
        owner.repeatOnLifecycle(state = minState) {
            flow.collect(
                ProgressEmitter(
                    viewModel = viewModel
                )
            )
        }
    }

    /** Получатель значений прогресса из [StateFlow]. */
    private class ProgressEmitter<T>(private val viewModel: TriggerCommunicationFragment) : FlowCollector<T> {

        /**
         * A value that is not a Float throws ClassCastException and ends the collection.
         */
        override suspend fun emit(value: T) {
            // Значение только приводится к Float, дальше оно не используется.
            value as Float
        }
    }
}
