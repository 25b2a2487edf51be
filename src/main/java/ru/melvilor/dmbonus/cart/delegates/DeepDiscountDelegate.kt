/*
 * Shows a fullscreen error for the cart's errors on each render unless isDisabled is set. Every
 * error from allErrors is mapped to a basket error, and DeepDiscountInteractor.handleBasketErrors
 * decides whether the callback runs. The callback joins the non-null messages and shows them with
 * a try-again button.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountDelegate(
    private val navFullScreenError: FullscreenErrorApi,
    private val resManager: ResourceProvider,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val cartBackwardCompatibilityMapper: CartResponseMapper,
) : CartBaseDelegate() {
    /**
     * When true, renderCart returns before mapping any errors, so no error screen is shown.
     */
    var isDisabled: Boolean = false

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        hasDeliveryNotice: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        if (isDisabled) return
        val errors = cart.allErrors().map { with(CartResponseMapper) { it.toBasketError() } }
        DeepDiscountInteractor.handleBasketErrors(errors) {
            // Messages are joined with ";\n". For example, ["A", "B"] becomes "A;\nB" in the error
            // message.
            navFullScreenError.show(
                message = errors.mapNotNull { it.message }.joinToString(";\n"),
                buttonText = resManager.getString(R.string.fullscreenerror_try_again_button),
            )
        }
    }
}
