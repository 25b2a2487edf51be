package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class BlackoutStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean?>,
    private val presenter: BarcodeScannerFragment,
) {

    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { showBlackout ->
                showBlackout?.let {
                    // The fade follows showBlackout; on each step the carousel takes the blackout's
                    // alpha.
                    presenter.foregroundView?.playShowHideFadeAnimation(it, ViewAlphaListener(presenter))
                    // A tap on the blackout cancels the product selection while it is shown
                    if (it) {
                        presenter.foregroundView?.setOnBlackoutClickListener(presenter.viewModel::cancelProductSelection)
                    } else presenter.foregroundView?.setOnBlackoutClickListener(null)
                }
            }
        }
    }
}
