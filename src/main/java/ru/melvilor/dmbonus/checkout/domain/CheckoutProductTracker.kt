/*
 * Sends one product-unavailable analytics event for each delivery-unavailability entry, each
 * tagged with the "checkout" label. A null list sends no events.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductUnavailableTrackable
import ru.melvilor.dmbonus.checkout.model.DeliveryUnavailableReasonsInfoModel
import ru.melvilor.dmbonus.checkout.model.DeliveryUnavailableReasonsModel
import ru.melvilor.dmbonus.domain.basket.BasketPaymentState

/**
 * Holds the payment state that the checkout loader both writes and reads back, alongside the
 * analytics reporter.
 */
class CheckoutProductTracker(
    val basketDataPassRepository: BasketPaymentState,
    val productAnalytics: ProductReporter
) {
    fun trackCheckoutProducts(
        deliveryUnavailableReasonsModels: ArrayList<DeliveryUnavailableReasonsModel>?
    ) {
        deliveryUnavailableReasonsModels?.forEach {
            productAnalytics.trackProductItem(
                ProductUnavailableTrackable(
                    it.info?.reasonSku?.let {
                        // Reason SKUs are joined with semicolons, while the products field below
                        // is joined with commas.
                        DeliveryUnavailableReasonsInfoModel.joinWithSeparator(";", it)
                    },
                    it.info?.reason,
                    it.method,
                    it.info?.products?.let {
                        DeliveryUnavailableReasonsInfoModel.joinWithSeparator(",", it)
                    },
                    "checkout"
                )
            )
        }
    }
}
