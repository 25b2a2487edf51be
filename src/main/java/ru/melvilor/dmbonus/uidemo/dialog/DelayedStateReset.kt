/*
 * After a fixed pause, clears the view model's progress and fills its product list with sixteen
 * sample items.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class DelayedStateReset(
    private val viewModel: DemoDialogViewModel,
) {

    suspend fun reset() {
        // 3000 ms; cancelling the caller during this wait skips both writes below.
        delay(3000)
        viewModel.progressState.value = RequestState.Idle
        viewModel.productsFlow.value = DemoDialogViewModel.sampleProducts() +
            DemoDialogViewModel.sampleProducts() +
            DemoDialogViewModel.sampleProducts() +
            DemoDialogViewModel.sampleProducts()
    }

}
