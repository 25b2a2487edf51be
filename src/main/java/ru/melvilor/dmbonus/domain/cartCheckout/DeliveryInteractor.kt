/*
 * Reads the user's checkout info from the cart repository and flattens each delivery variant into
 * a Parameters.Variant that holds the selected interval and payment. buildParameters returns null
 * when there is no user info or no variant list. toVariant returns null for a variant that lacks
 * intervals, a selected interval or a selected payment. Such variants are dropped, so one of them
 * does not void the whole result.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryVariantsModel
import ru.melvilor.dmbonus.domain.cart.model.CartStockSourceType
import ru.melvilor.dmbonus.domain.cart.model.CartTariff
import ru.melvilor.dmbonus.domain.cart.model.DeliveryMethod2
import ru.melvilor.dmbonus.domain.cart.model.FulfillmentType
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class DeliveryInteractor(
    val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository,
) : CartUseCaseBase(
    userRepository = userRepository,
) {

    /**
     * Snapshot of the checkout delivery choice that DeliveryVariantUpdater edits and hands back to
     * the repository's applyDelivery.
     */
    data class Parameters(
        val variants: List<Variant>?,
        val altDeliveryType: DeliveryMethod2,
    ) {
        data class Variant(
            val key: String,
            val source: CartStockSourceType,
            val warehouseCode: String,
            val date: String,
            val timeFrom: String?,
            val timeTo: String?,
            val paymentMethod: PaymentType,
            val paymentTariff: CartTariff?,
            val enabled: Boolean,
            val intervalType: FulfillmentType?,
        )
    }

    /**
     * If every variant is dropped, the result still holds an empty list rather than null; only a
     * missing user info or variant list gives null.
     */
    fun buildParameters(): Parameters? =
        cartCheckoutRepository.getUserInfo()?.let { userInfo ->
            userInfo.variants?.let { variants ->
                Parameters(
                    variants = variants.mapNotNull { toVariant(it) },
                    altDeliveryType = userInfo.altDeliveryType,
                )
            }
        }

    fun toVariant(
        variant: CartDeliveryVariantsModel,
    ): Parameters.Variant? {
        // Each nested let ends the chain with null as soon as a needed piece is missing, so a
        // variant counts only with both an interval and a payment chosen.
        return variant.intervals?.let { intervals ->
            intervals.selected?.let { interval ->
                variant.payment?.selected?.let { paymentType ->
                    Parameters.Variant(
                        key = variant.key,
                        source = variant.source,
                        warehouseCode = interval.warehouse,
                        date = interval.date,
                        timeFrom = interval.from,
                        timeTo = interval.to,
                        paymentMethod = paymentType,
                        paymentTariff = variant.payment?.selectedTariff,
                        enabled = variant.enabled,
                        // An unknown interval type is passed on as no type at all
                        intervalType = interval.intervalType.takeIf { type ->
                            type != FulfillmentType.UNKNOWN
                        },
                    )
                }
            }
        }
    }
}
