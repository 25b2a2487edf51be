/*
 * Binds request states from stateFlow to the progress/error view of PersonalDataFragment, but only
 * while lifecycleOwner is at least at minState. collect suspends inside repeatOnLifecycle. Each
 * time the lifecycle reaches minState, it builds a new FlowCollectionBlock. That block collects
 * the flow into a ProgressStateCollector, which binds every RequestState to the fragment's views.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Сборщик для состояний прогресса с учетом жизненного цикла.
 */
class LifecycleFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<RequestState>,
    private val fragment: PersonalDataFragment
) {
    /**
     * Запускает сбор состояний прогресса.
     */
    suspend fun collect() {
        // repeatOnLifecycle cancels this block when the lifecycle falls below minState and runs it
        // again on return, so the flow is collected from the start each time; the call returns
        // only when the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            FlowCollectionBlock(stateFlow, fragment).collect()
        }
    }

    /**
     * Блок сбора состояний прогресса.
     */
    private class FlowCollectionBlock(
        private val stateFlow: Flow<RequestState>,
        private val fragment: PersonalDataFragment
    ) {
        suspend fun collect() {
            stateFlow.collect(ProgressStateCollector(fragment))
        }

        /**
         * Обработчик состояний прогресса.
         */
        private class ProgressStateCollector(
            private val fragment: PersonalDataFragment
        ) : FlowCollector<RequestState> {
            override suspend fun emit(state: RequestState) {
                // A new RecyclerPagedProgress is built for each emission over the same
                // progress/error container and content root, then given the state.
                RecyclerPagedProgress(
                    rvProgressErrorContainer = fragment.binding.personalDataNewProgressError,
                    contentRoot = fragment.binding.personalDataNewContent
                ).bindState(state)
            }
        }
    }
}
