/*
 * Mirrors a loading flag onto the fragment's progress bar visibility while the owner's lifecycle
 * is at least minState.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.core.view.isVisible
import androidx.lifecycle.repeatOnLifecycle

class LoadingVisibilityBinder(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val minState: androidx.lifecycle.Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.Flow<Boolean>,
    private val fragment: BarcodeScannerFragment
) {
    suspend fun bind() {
        owner.repeatOnLifecycle(minState) {
            // True shows the bar and false sets it GONE rather than INVISIBLE. A null bar drops
            // the update.
            flow.collect { isLoading ->
                fragment.progressBar?.isVisible = isLoading
            }
        }
    }
}
