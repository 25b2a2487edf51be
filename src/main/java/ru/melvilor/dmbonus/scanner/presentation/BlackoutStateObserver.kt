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
                    // The fade gets the inverse of showBlackout, and its callback runs after the
                    // animation, so visibility is checked again there.
                    presenter.foregroundView?.playShowHideFadeAnimation(!it) {
                        if (presenter.foregroundView?.isBlackoutVisible == false) {
                            // The alpha listener is registered only once the blackout is actually
                            // hidden, and only if viewId is non-null.
                            presenter.foregroundView?.viewId?.let { viewId ->
                                presenter.registerNotResettableListener(ViewAlphaListener(viewId))
                            }
                        }
                    }
                    // A tap on the blackout cancels the product selection while it is shown
                    if (it) {
                        presenter.foregroundView?.setOnBlackoutClickListener(presenter.viewModel::cancelProductSelection)
                    } else presenter.foregroundView?.setOnBlackoutClickListener(null)
                }
            }
        }
    }
}
