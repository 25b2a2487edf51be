/*
 * Connects UI events to UiDemoViewModel: listener events rebuild the whole state, and page
 * selection stores the index and then patches the current state.
 */
package ru.melvilor.dmbonus.uidemo

import ru.melvilor.dmbonus.uidemo.model.UiDemoListState

class DemoStateUpdater(
    private val viewModel: UiDemoViewModel
) : UiDemoViewModel.Listener {
    override fun onEvent() {
        viewModel.rebuildState()
    }

    fun updateSelectedIndex(index: Int) {
        viewModel.pageIndex = index

        val stateValue = viewModel.searchFlow.value
        // Only a SelectedGroup state gets the new index; any other state is left unchanged.
        if (stateValue is UiDemoListState.SelectedGroup) {
            viewModel.searchState.value = stateValue.copy(previewBackgroundColorInt = index)
        }
    }
}
