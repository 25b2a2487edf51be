/*
 * Flow collector that writes each emitted Boolean into expandedState, so composables reading that
 * state recompose on change.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SheetExpandedCollector(
    private val expandedState: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        expandedState.value = value
    }
}
