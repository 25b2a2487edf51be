/*
 * On invoke, hands an action built from the receiver to the safe-click delegate; a null link in
 * the parent chain skips the call.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.vk.id.internal.di.y

internal class DeliveryRefreshReference(private val receiver: RecipientMiddleNameDelegate) :
    Function0<Unit> {
    override fun invoke() {
        receiver.parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(y(receiver, 1))
    }
}
