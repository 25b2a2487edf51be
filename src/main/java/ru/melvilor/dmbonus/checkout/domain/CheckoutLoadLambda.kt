/*
 * Loads the checkout cart and maps it to a checkout model, which is kept in the tracker's shared
 * payment state. It then reports products that are unavailable for delivery. The returned model is
 * read back from that shared state.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.basket.api.model.LoadedCheckoutModel
import ru.melvilor.dmbonus.checkout.model.DeliveryUnavailableReasonsInfoModel
import ru.melvilor.dmbonus.checkout.model.DeliveryUnavailableReasonsModel

internal class CheckoutLoadLambda(
    private val cacheFirst: Boolean,
    private val deps: CheckoutDependencies,
    private val usePickup: Boolean,
    private val withPromos: Boolean
) {

    suspend fun invoke(): LoadedCheckoutModel {
        // With cacheFirst the stored cart is tried first; the interactor loads it otherwise
        val cartCheckout = (if (cacheFirst) deps.cartCheckoutRepository.getCartState() else null)
            ?: deps.getCartCheckoutInteractor.cartCheckoutRepository.loadDelivery(usePickup, withPromos)
            ?: return LoadedCheckoutModel(deps.base.basketDataPassRepository.paymentMethod, null)

        val checkoutModel = deps.checkoutModelMapper.mapCheckout(cartCheckout, usePickup) {
            // The mapper calls back with the payment variants to select, flagged as not a cart
            // checkout.
            deps.setSelectedBasketPaymentVariantUseCase.selectPaymentVariants(paymentVariants = it, isCartCheckout = false)
        }

        deps.base.basketDataPassRepository.paymentMethod = checkoutModel

        // A null delivery or null reasons give a null list, which the tracker treats as nothing to
        // report. run(::ArrayList) copies the result into the ArrayList type the tracker requires.
        val deliveryUnavailableReasonsModels = cartCheckout.delivery?.unavailableReasons?.map {
            DeliveryUnavailableReasonsModel(
                DeliveryUnavailableReasonsInfoModel(
                    it.products.map { it.id },
                    it.products.map { it.reason },
                    it.reason
                ),
                it.method.nameFromApi
            )
        }?.run(::ArrayList)

        deps.base.trackCheckoutProducts(deliveryUnavailableReasonsModels)

        return LoadedCheckoutModel(deps.base.basketDataPassRepository.paymentMethod, null)
    }

}
