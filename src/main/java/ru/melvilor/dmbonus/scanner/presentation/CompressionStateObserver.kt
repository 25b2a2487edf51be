/*
 * Plays the foreground view's compression animation for each non-null Boolean the flow emits,
 * collecting only while the lifecycle owner is at least in the given state.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CompressionStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean?>,
    private val presenter: BarcodeScannerFragment,
) {

    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // A null emission is skipped, and a null foreground view makes the call do nothing.
            flow.collect { showCompression ->
                showCompression?.let {
                    presenter.foregroundView?.playShowHideCompressionAnimation(it)
                }
            }
        }
    }
}
