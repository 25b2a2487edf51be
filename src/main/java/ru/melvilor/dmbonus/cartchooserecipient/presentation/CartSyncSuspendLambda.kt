/*
 * Runs the cart delivery interactor for CartCheckoutStep.Delivery(0) and returns its result.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.domain.cart.model.CartCheckoutStep

internal class CartSyncSuspendLambda(
    private val viewModel: ChooseRecipientViewModel
) {

    suspend fun run() = viewModel.cartDeliveryInteractor.execute(CartCheckoutStep.Delivery(0))

}
