/*
 * Copies each non-null string from the flow into the fragment's description view, collecting only
 * while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DeepDiscountTitleBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<String?>,
    private val viewHolder: DeepDiscountEndedFragment
) {
    /**
     * Suspends until the owner is destroyed, so it must be called from a launched coroutine.
     */
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // Nulls are skipped, so the previous text stays shown.
                it ?: return@collect
                viewHolder.descriptionView?.setText(it)
            }
        }
    }
}
