/*
 * Pushes notification states into the product page fragment, but only while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class NotificationCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<NotificationItem.State?>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        // This suspends until the owner is destroyed, and each re-entry into the state starts a
        // new collection.
        owner.repeatOnLifecycle(state) {
            NotificationFlowCollector(flow, fragment).collect()
        }
    }
}
