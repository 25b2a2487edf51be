/*
 * Shows or hides the dialog's push-phone item from a nullable Flow, binding each non-null state to
 * it. Collection runs only while the lifecycle is at least at the given state and starts over when
 * it returns. Unlike the other binders, this one takes a plain Flow, so what a restart receives
 * first depends on that flow.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.productnotification.presentation.ui.NotificationPushPhoneItem

internal class PhoneNotificationBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val phoneFlow: Flow<NotificationPushPhoneItem.State?>,
    private val dialog: ProductAvailabilityNotificationDialog
) {
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            phoneFlow.collect(PhoneNotificationEmitter(dialog))
        }
    }

    private class PhoneNotificationEmitter(
        private val dialog: ProductAvailabilityNotificationDialog
    ) : FlowCollector<NotificationPushPhoneItem.State?> {
        override suspend fun emit(value: NotificationPushPhoneItem.State?) {
            val phoneView = dialog.binding.productAvailabilityNotificationPushPhone
            if (value != null) {
                phoneView.bindState(value)
                phoneView.visibility = View.VISIBLE
            } else {
                // A null state hides the item with GONE, so it takes no layout space. bindState is
                // not called, so the view keeps its last bound state.
                phoneView.visibility = View.GONE
            }
        }
    }
}
