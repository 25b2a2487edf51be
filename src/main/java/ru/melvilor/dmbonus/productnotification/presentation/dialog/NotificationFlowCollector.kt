/*
 * Hides the keyboard of the given ProductAvailabilityNotificationDialog each time the Unit flow
 * emits, collecting only while the lifecycle owner is at least in minState.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.hideKeyboard

class NotificationFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val action: ProductAvailabilityNotificationDialog
) {
    /**
     * This suspends until the owner is destroyed, and collection restarts each time minState is
     * reached again.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                action.hideKeyboard()
            }
        }
    }
}
