/*
 * Plays the foreground view's scanned animation on each non-null flow emission, restarting
 * collection whenever the owner reaches the given lifecycle state.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ScannedStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean?>,
    private val presenter: BarcodeScannerFragment,
) {

    /**
     * Suspends until the owner is destroyed, so the caller should launch it in its own coroutine.
     */
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { scanned ->
                scanned?.let {
                    presenter.foregroundView?.playScannedAnimation()
                }
            }
        }
    }
}
