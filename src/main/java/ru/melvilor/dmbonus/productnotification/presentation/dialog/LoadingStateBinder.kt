/*
 * Drives the dialog's loading view from a StateFlow and hides the content container while loading,
 * collecting again each time the lifecycle re-enters the given state.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem

internal class LoadingStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: StateFlow<LoadingItem.State>,
    private val dialog: ProductAvailabilityNotificationDialog
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled when the lifecycle drops
     * below the state and restarts from the StateFlow's current value.
     */
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(LoadingStateEmitter(dialog))
        }
    }

    private class LoadingStateEmitter(
        private val dialog: ProductAvailabilityNotificationDialog
    ) : FlowCollector<LoadingItem.State> {
        override suspend fun emit(value: LoadingItem.State) {
            // For example, isLoading true gives GONE, so the content takes no layout space while
            // the loading view is bound to the same state.
            dialog.binding.productAvailabilityNotificationContentContainer.visibility =
                if (!value.isLoading) View.VISIBLE else View.GONE
            dialog.binding.loadingView.bindState(value)
        }
    }
}
