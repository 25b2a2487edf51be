/*
 * A notification callback that ignores the state it receives and dismisses the owner's
 * omniInstructionNav on every call.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class NotificationDismissHandler(
    private val owner: OmniBannerDelegate,
) : (NotificationItem.State) -> Unit {
    override fun invoke(p1: NotificationItem.State) {
        owner.omniInstructionNav.dismiss()
    }
}
