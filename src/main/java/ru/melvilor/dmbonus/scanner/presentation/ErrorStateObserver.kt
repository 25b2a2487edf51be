/*
 * Plays the foreground view's error animation on each non-null flow emission, collecting only
 * while the lifecycle owner is at least in the given state.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ErrorStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean?>,
    private val presenter: BarcodeScannerFragment,
) {

    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // Both true and false play the animation; only null is ignored.
            flow.collect { error ->
                error?.let {
                    presenter.foregroundView?.playErrorAnimation()
                }
            }
        }
    }
}
