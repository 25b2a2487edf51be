/*
 * Adapts a notification dismiss to the omni instruction callback: the dismissed item's state is
 * ignored, and each call just runs onDismiss.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDeliveryDelegate.OmniInstructionCallback
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

public class NotificationDismissAction(
    private val onDismiss: OmniInstructionCallback
) : (NotificationItem.State) -> Unit {

    override fun invoke(p1: NotificationItem.State) {
        onDismiss()
    }
}
