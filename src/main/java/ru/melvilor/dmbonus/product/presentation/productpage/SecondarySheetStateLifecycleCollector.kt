/*
 * Drives the fragment's refundRulesBehavior state from a boolean flow. It collects only while the
 * owner is at least at the given lifecycle state, and collect suspends until the owner is
 * destroyed.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class SecondarySheetStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // True sets state 3 and false sets 5; a null behavior drops the value.
                if (it) {
                    fragment.refundRulesBehavior?.state = 3
                } else {
                    fragment.refundRulesBehavior?.state = 5
                }
            }
        }
    }
}
