/*
 * Mirrors the nav bottom sheet's checked state into the view model's closing flow: each
 * checkedFlow emission reads isChecked, and StateValueEmitter writes that value into
 * closingFlow.value.
 */
package ru.melvilor.dmbonus.stories.presentation

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.FlowCollector

internal class FlowStateCollectorLambda(private val viewModel: StoriesViewModel) {

    class StateValueEmitter(private val viewModel: StoriesViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.closingFlow.value = value
        }
    }

    // Collects a state flow, so this never returns normally
    suspend fun collectClosing(){
        // The emitted value is dropped; isChecked is read afresh on each emission.
        viewModel.navBottomSheet.checkedFlow.map { viewModel.navBottomSheet.isChecked }.collect(StateValueEmitter(viewModel))
    }
}
