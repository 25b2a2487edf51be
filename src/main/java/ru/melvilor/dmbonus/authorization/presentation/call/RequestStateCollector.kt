/*
 * Drives the progress bar and secondary item of a ConfirmCallFragment's binding from a flow of
 * recycler items while the owner's lifecycle is at least the given state; items of other types are
 * ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

internal suspend fun RequestStateCollector(
    owner: androidx.lifecycle.LifecycleOwner,
    state: androidx.lifecycle.Lifecycle.State,
    flow: kotlinx.coroutines.flow.Flow<com.melvilor.recycli.adapters.RecyclerItem?>,
    viewModel: ConfirmCallFragment,
) {
    owner.repeatOnLifecycle(state){
        flow.collect { item ->
            // A request state (or none) toggles the progress and error views; a text state replaces the error view content.
            if (item is RequestState?){
                val stateRequest = item
                // A null item counts as neither progress nor error, so both views fade to 0; an
                // item in progress gives progress 1 and error 0.
                val alphaProgress = if (stateRequest?.isProgress() == true) 1f else 0f
                val alphaError = if (stateRequest?.isError() == true) 1f else 0f
                viewModel.viewBinding.progressBar.animate().alpha(alphaProgress).start()
                viewModel.viewBinding.secondItem.animate().alpha(alphaError).start()
            } else if (item is DmTextItem.State){
                // The view is rebound before the fade-in starts, so it becomes visible already
                // showing the new text state.
                viewModel.viewBinding.secondItem.bindState(item)
                viewModel.viewBinding.secondItem.animate().alpha(1f).start()
            }
        }
    }
}
