/*
 * Shows, hides and binds the fragment's save button from a flow of nullable MainButtonContainer
 * states while lifecycleOwner is at least at minState. Each time repeatOnLifecycle reaches
 * minState, it starts a fresh SaveButtonFlowCollectionBlock. That block collects the flow into a
 * SaveButtonStateCollector. A null state hides the button.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

/**
 * Сборщик для состояний кнопки сохранения с учетом жизненного цикла.
 */
class SaveButtonLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<MainButtonContainer.State?>,
    private val fragment: PersonalDataFragment
) {
    /**
     * Запускает сбор состояний кнопки сохранения.
     */
    suspend fun collect() {
        // The block is cancelled below minState and restarted when the lifecycle returns to it, so
        // collection starts over each time.
        lifecycleOwner.repeatOnLifecycle(minState) {
            SaveButtonFlowCollectionBlock(stateFlow, fragment).collect()
        }
    }

    /**
     * Блок сбора состояний кнопки сохранения.
     */
    private class SaveButtonFlowCollectionBlock(
        private val stateFlow: Flow<MainButtonContainer.State?>,
        private val fragment: PersonalDataFragment
    ) {
        suspend fun collect() {
            stateFlow.collect(SaveButtonStateCollector(fragment))
        }

        /**
         * Обработчик состояний кнопки сохранения.
         */
        private class SaveButtonStateCollector(
            private val fragment: PersonalDataFragment
        ) : FlowCollector<MainButtonContainer.State?> {
            override suspend fun emit(state: MainButtonContainer.State?) {
                val saveButton = fragment.binding.personalDataNewSaveButton
                // The button is visible only when a state is present and fragment.isAttached is
                // false; for example, a non-null state with isAttached true still hides it.
                saveButton.isVisible = state != null && !fragment.isAttached
                // On a null state, bindState is skipped, so the hidden button keeps the last state
                // bound to it.
                if (state !== null) saveButton.bindState(state)
            }
        }
    }
}
