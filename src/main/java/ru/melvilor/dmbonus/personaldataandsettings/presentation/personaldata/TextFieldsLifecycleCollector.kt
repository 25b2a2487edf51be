/*
 * Delivers lists of screen items to the fragment's adapter while lifecycleOwner is at least at
 * minState. On each entry into minState, repeatOnLifecycle creates a new
 * TextFieldsFlowCollectionBlock, which collects stateFlow into a TextFieldsStateCollector. For
 * every list, that collector builds attach callbacks for each text field item. The callbacks pair
 * UncheckFieldAction with CheckFieldAction on the same viewModel, item and fragment. The collector
 * hands the callbacks to the adapter and then binds the list.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.AttachCallbacks

/**
 * Сборщик для списков элементов с полями ввода с учетом жизненного цикла.
 */
class TextFieldsLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<List<Any>>,
    private val fragment: PersonalDataFragment,
    private val viewModel: PersonalDataViewModel
) {
    /**
     * Запускает сбор списков элементов.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            TextFieldsFlowCollectionBlock(stateFlow, fragment, viewModel).collect()
        }
    }

    /**
     * Блок сбора списков элементов.
     */
    private class TextFieldsFlowCollectionBlock(
        private val stateFlow: Flow<List<Any>>,
        private val fragment: PersonalDataFragment,
        private val viewModel: PersonalDataViewModel
    ) {
        suspend fun collect() {
            stateFlow.collect(TextFieldsStateCollector(fragment, viewModel))
        }

        /**
         * Обработчик списков элементов: навешивает слушатели на поля ввода и отдаёт список адаптеру.
         */
        private class TextFieldsStateCollector(
            private val fragment: PersonalDataFragment,
            private val viewModel: PersonalDataViewModel
        ) : FlowCollector<List<Any>> {
            override suspend fun emit(state: List<Any>) {
                val listeners = mutableMapOf<String, AttachCallbacks>()
                // Only TextFieldItem.State elements get callbacks, keyed by provideId. If two
                // items share an id, the later one replaces the earlier one in the map. Other
                // elements still reach bindState without callbacks.
                state.filterIsInstance<TextFieldItem.State>().forEach { item ->
                    listeners[item.provideId()] = AttachCallbacks(
                        UncheckFieldAction(viewModel, item, fragment),
                        CheckFieldAction(viewModel, item, fragment)
                    )
                }
                // The listener map is set before bindState, so the new list is bound with
                // callbacks that match it. An empty list sets an empty map. If adapter is null,
                // both calls are skipped and the emission is dropped.
                fragment.adapter?.setAttachListeners(listeners)
                fragment.adapter?.bindState(state)
            }
        }
    }
}
