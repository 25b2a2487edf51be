/*
 * Finds the chosen pickup or courier interval in a GroupDeliveryModel and turns the delivery into
 * a date. All the working logic sits in companion functions that need no instance.
 * resolveDeliveryDate branches on the delivery kind and, for a courier, relies on
 * findCourierInterval, returning null when no interval matches or the match has no adjustedDate.
 * The instance holds collaborators and three lazily created flag values. basketGoodsListMapper is
 * public because DeliveryDisabledDialogAction reads its resource provider.
 */
package ru.melvilor.dmbonus.checkout.mapper

import java.util.Date
import ru.melvilor.dmbonus.basket.mappers.BasketResources
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2

public class DeliveryIntervalMapper(
    feature: FeatureFlagManager,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val intervalTitleMapper: ReceiveIntervalFormatter,
    public val basketGoodsListMapper: BasketResources,
    private val resManager: ResourceProvider,
    private val permissionsManager: PermissionChecker,
    private val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    checkoutSuperExpressIntervalMapper: PickupTimeUtils,
) {

    public data class FeatureFlags(val isDisplayInstoreFirstIntervalEnabled: Boolean)

    /**
     * Each flag holder is created on first access through LazyDelegates.create, so the constructor
     * does not query the flag manager.
     */
    private val checkoutFeatureFlags by LazyDelegates.create(OmniPricesFlagLambda(feature))

    private val deliveryFeatureFlags by LazyDelegates.create(CourierInOneDayFullFlagLambda(feature))

    private val intervalFeatureFlags by LazyDelegates.create(RequiredAddressFlagOrSearchLambda(feature, 0))

    public companion object {
        public fun findInstoreInterval(
            paymentOption: GroupDeliveryModel?,
            selectedInternalId: GroupDeliveryBody?,
        ): InstoreInterval? =
            paymentOption?.instoreIntervals?.firstOrNull {
                // The first interval whose id equals the selection's interval wins. The result is
                // null when the option, its list or a match is missing.
                it.id == selectedInternalId?.interval
            }

        public fun findCourierInterval(paymentOption: GroupDeliveryModel?): CourierInterval? =
            paymentOption?.courierIntervals?.firstOrNull {
                // An interval matches only when its datetime equals the option's date and its id
                // equals the option's interval; the first such interval wins.
                it.datetime == paymentOption.date && it.id == paymentOption.interval
            }

        /**
         * Парсит данные по курьерской или самовывозу из [paymentOption] в соответствии с типом доставки [delivery]
         */
        public fun resolveDeliveryDate(
            delivery: BasketDelivery,
            paymentOption: GroupDeliveryModel,
            deliveryHoursFromNow: Int,
        ): Date? = when (delivery) {
            is BasketDelivery.Pickup ->
                paymentOption.date?.let {
                    // For pickup, deliveryHoursFromNow and the option's date are passed to
                    // DateUtils2.addHours; a null date gives null.
                    DateUtils2.addHours(deliveryHoursFromNow, it)
                }
            is BasketDelivery.Courier -> {
                // Курьер, используем дату из курьерского интервала
                findCourierInterval(paymentOption)?.adjustedDate
                    ?.let { adjustedDate ->
                        DateUtils2.parseIsoDate(adjustedDate)
                    }
            }
        }
    }
}
