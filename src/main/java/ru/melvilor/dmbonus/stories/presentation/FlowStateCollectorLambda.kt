package ru.melvilor.dmbonus.stories.presentation

import kotlinx.coroutines.flow.FlowCollector

class FlowStateCollectorLambda(private val viewModel: StoriesViewModel) {

    class StateValueEmitter(private val viewModel: StoriesViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.closingFlow.value = value
        }
    }

    // Collects a state flow, so this never returns normally
    suspend fun collectClosing(){
        viewModel.navBottomSheet.closingState().collect(StateValueEmitter(viewModel))
    }
}
