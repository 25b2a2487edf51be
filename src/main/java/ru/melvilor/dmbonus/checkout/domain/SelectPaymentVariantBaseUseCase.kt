/*
 * Applies chosen payment variants, keyed by InternalId, to checkout state. Every call first
 * records each variant in the basket payment data's variantsByKey map. After that, the cart
 * checkout flow rewrites the payment method in the cached user-input payments. The order flow
 * instead rebuilds the delivery parameters with new payment methods and tariffs and applies them
 * with the PreferQuickPay flag. When neither isCartCheckout nor fromOrder is set, only
 * variantsByKey changes.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cart.model.CartTariff
import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor
import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder2
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class SelectPaymentVariantBaseUseCase(
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
    private val feature: FeatureFlagManager,
    private val setCartCheckoutPaymentInteractor: DeliveryInteractorHolder2,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    private val paymentVariantToPaymentTypeMapper: PaymentVariantMapper,
) {

    private val featureEnabled: Boolean by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.PreferQuickPay) }

    suspend fun applyPaymentVariants(
        paymentVariants: Map<InternalId, PaymentVariant?>,
        fromOrder: Boolean,
        isCartCheckout: Boolean,
    ) {
        // A null variant removes any earlier choice for that id.
        paymentVariants.forEach { (internalId, paymentVariant) ->
            val variantsByKey = basketPaymentInteractor.basketPaymentDataRepository.variantsByKey
            if (paymentVariant != null) variantsByKey[internalId] = paymentVariant else variantsByKey.remove(internalId)
        }
        if (isCartCheckout) {
            // toMutableMap works on a copy; if no cached payments exist, this branch changes
            // nothing.
            val params = cachedGroupDeliveriesInteractor.getPaymentVariants()?.toMutableMap()
            paymentVariants.forEach { (internalId, paymentVariant) ->
                params?.get(internalId)?.let {
                    // Ids missing from the cached map are skipped; a null variant clears the
                    // entry's paymentMethod, and the mapper may also yield null.
                    params[internalId] =
                        it.copy(paymentMethod = paymentVariant?.let { variant ->
                            paymentVariantToPaymentTypeMapper.toPaymentMethod(
                                variant
                            )
                        })
                    // The whole map is stored again after each matched id, so the last write holds
                    // every update.
                    cachedGroupDeliveriesInteractor.basketUserInputRepository.payments =
                        params
                }
            }
        } else {
            if (fromOrder) {
                val isEnabled = featureEnabled
                val deliveryInteractor = setCartCheckoutPaymentInteractor.deliveryInteractor
                // If buildParameters returns null, nothing is applied.
                deliveryInteractor.buildParameters()?.let { params ->
                    val newVariants = params.variants?.toMutableList()
                    newVariants?.forEachIndexed { index: Int, variant: DeliveryInteractor.Parameters.Variant ->
                        val variantInternalId =
                            paymentVariants.keys.firstOrNull { it.key == variant.key }
                        if (variantInternalId != null) {
                            val paymentVariant = paymentVariants[variantInternalId]
                            if (paymentVariant != null) {
                                val paymentType = paymentVariantToPaymentTypeMapper.toPaymentMethod(paymentVariant)
                                // variants whose payment variant maps to no payment type stay unchanged
                                if (paymentType != null) {
                                    // MOKKA_FREE maps to CartTariff.MOKKA_FREE and MOKKA_PAID to
                                    // CartTariff.MOKKA_PAID; a variant without a tariff yields
                                    // null, which overwrites any tariff the delivery variant held.
                                    val paymentTariff = when (paymentVariant.toPaymentTariff()) {
                                        PaymentTariff.MOKKA_FREE -> CartTariff.MOKKA_FREE
                                        PaymentTariff.MOKKA_PAID -> CartTariff.MOKKA_PAID
                                        null -> null
                                    }
                                    // Replacing by index keeps the list's length and order as
                                    // built.
                                    newVariants[index] = variant.copy(
                                        paymentMethod = paymentType,
                                        paymentTariff = paymentTariff
                                    )
                                }
                            }
                        }
                    }
                    // Applied even when no variant changed; a null variants list stays null.
                    deliveryInteractor.cartCheckoutRepository.applyDelivery(
                        params.copy(variants = newVariants), isEnabled
                    )
                }
            }
        }
    }

}
