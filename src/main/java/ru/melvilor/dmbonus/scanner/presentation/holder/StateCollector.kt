/*
 * Binds the scanner page states onto the fragment's views, collecting only while the lifecycle is
 * at least the given state; repeatOnLifecycle restarts collection each time that state is reached
 * again. Null states are skipped and leave the views as they were.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<BarcodeScannerViewModel.PageState?>,
    private val holder: BarcodeScannerFragment,
    private val viewModel: BarcodeScannerViewModel,
) {

    /**
     * Метод для связывания данных ViewModel с кнопками в фрагменте и текстом
     */
    suspend fun collect() =
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { state ->
                state?.let { pageState ->
                    holder.actionButton?.bindState(pageState.actionButtonState)
                    // The cancel button is shown and bound only when the state carries a cancel
                    // state; otherwise it is hidden.
                    holder.cancelButton?.let { button ->
                        pageState.cancelButtonState?.let { state ->
                            button.isVisible = true
                            button.bindState(state)
                        } ?: run { button.isGone = true }
                    }
                    holder.titleView?.let { topTitle ->
                        topTitle.text = pageState.title
                    }
                    // Without a description the description view is hidden rather than left
                    // showing older text.
                    pageState.description?.let { text ->
                        holder.descriptionView?.isVisible = true
                        holder.descriptionView?.text = text
                    } ?: run { holder.descriptionView?.isGone = true }
                }
            }
        }
}
