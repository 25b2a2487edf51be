/*
 * Builds the full list of payment variants offered for an order. It starts with quick pay, SberPay
 * and generic variants derived from the payment bindings. It then appends Mokka, Dolyame and Vanta
 * entries, each gated by its own feature flag, so the list order is fixed and later filtering
 * works on it.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutPaymentMapper
import ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.PaymentMokkaTariff
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant.Online
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.model.payment.PaymentTariff

class OrderPaymentVariantsFactory(
    feature: FeatureFlagManager,
    private val basketPaymentVariantMapper: BasketPaymentVariants,
    cartCheckoutPaymentMapper: CartCheckoutPaymentMapper,
) {
    /**
     * Feature flags as delegated Boolean properties from the feature manager, one per optional
     * online method.
     */
    private val mokkaFlag by feature.lazyBooleanFlag(FeatureFlag.Mokka)
    private val dolyameFlag by feature.lazyBooleanFlag(FeatureFlag.TinkoffDolyame)
    private val vantaFlag by feature.lazyBooleanFlag(FeatureFlag.VantaPayment)
    private val sberPayFlag by feature.lazyBooleanFlag(FeatureFlag.SberPay)

    /**
     * Both arguments may be null. A null order still yields a single tariff-less Mokka entry when
     * that flag is on.
     */
    fun buildPaymentVariants(
        order: Order?,
        paymentMethod: PaymentBindingsModel?
    ): ArrayList<PaymentVariant> {
        val paymentVariants = arrayListOf<PaymentVariant>()
        // These three calls run in this order, so binding-based variants always precede the
        // installment methods in the result.
        paymentVariants.addAll(BasketPaymentVariants.getQuickPayVariants(paymentMethod))
        paymentVariants.addAll(BasketPaymentVariants.getSberPayVariants(paymentMethod, sberPayFlag))
        paymentVariants.addAll(BasketPaymentVariants.getPaymentVariants(paymentMethod, sberPayFlag, false))

        // Builds one Mokka variant per payment tariff of the order, all with placeholder limits of
        // 0.0 and no exceeded flags.
        val mokkaVariants =
            if (mokkaFlag) {
                mutableListOf<Online.Mokka>().apply {
                    addAllOrEmpty(
                        order
                            ?.paymentTariffs
                            .orEmpty()
                            .map {
                                Online.Mokka(
                                    isAvailable = true, minValue = 0.0, maxValue = 0.0, isExceedLowerLimit = false, isExceedUpperLimit = false,
                                    isExceedPersonalLimit = false, isMokkaLimitRejected = false, threshold = null,
                                    tariff = it?.name?.let {
                                        // Maps only MOKKA_PAID and MOKKA_FREE to a tariff. Any
                                        // other name or a null tariff gives a null tariff. For
                                        // example, tariffs [MOKKA_PAID, some other] produce two
                                        // Mokka variants with tariffs MokkaPaid and null.
                                        when (it) {
                                            PaymentTariff.MOKKA_PAID -> PaymentMokkaTariff.MokkaPaid
                                            PaymentTariff.MOKKA_FREE -> PaymentMokkaTariff.MokkaFree
                                            else -> null
                                        }
                                    },
                                )
                            }
                    )

                    // When the order is null or has no tariffs, a single Mokka variant with a null
                    // tariff is still offered, so an enabled flag always yields at least one Mokka
                    // entry.
                    if (isEmpty()) {
                        add(Online.Mokka(isAvailable = true, minValue = 0.0, maxValue = 0.0, isExceedLowerLimit = false, isExceedUpperLimit = false, isExceedPersonalLimit = false, isMokkaLimitRejected = false, threshold = null, tariff = null))
                    }
                }
            } else {
                emptyList()
            }

        paymentVariants.addAll(mokkaVariants)

        // With the flag off the argument is null, and the variant is passed to addNonNull.
        paymentVariants.addNonNull(
            if (dolyameFlag) {
                Online.Dolyame(isAvailable = true, isExceedLowerLimit = false, isExceedUpperLimit = false)
            } else {
                null
            }
        )

        paymentVariants.addNonNull(
            if (vantaFlag) {
                Online.Vanta(isAvailable = true, isExceedLowerLimit = false, isExceedUpperLimit = false)
            } else {
                null
            }
        )

        // The list returned is ordered as: quick pay, SberPay, generic, Mokka, Dolyame, Vanta.
        return paymentVariants
    }
}
