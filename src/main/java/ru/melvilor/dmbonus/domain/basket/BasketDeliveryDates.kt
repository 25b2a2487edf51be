/*
 * Reads the current cart state from the repository, groups its deliveries by alternative delivery
 * mode, and derives from those groups the span of delivery dates and whether several modes are
 * offered. The one-day and recipient checks read the cart's delivery fields directly instead of
 * going through the groups. The class keeps no state of its own, so each call reads the repository
 * again.
 */
package ru.melvilor.dmbonus.domain.basket

import java.util.Date
import ru.melvilor.dmbonus.domain.cart.ext.currencyCode
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.utils.time.DateUtils2

class BasketDeliveryDates(
        private val cartCheckoutRepository: CartRepository,
        private val cartCheckoutDeliveryMapper: CheckoutGroupMapper,
        cartCheckoutBackwardCompatibilityMapper: CartCheckoutBackwardCompatibilityMapper
) {

    /**
     * Deliveries whose type maps to no mode are dropped. If two deliveries map to the same mode,
     * toMap keeps the groups of the later one. With no cart state the result is an empty map.
     */
    fun getDeliveryOptionsByMode(): Map<AlternativeDeliveryMode, List<GroupDeliveryModel>>? {
        val cartState = cartCheckoutRepository.getCartState()
        val currencyCode = cartState?.cart?.info?.currency.currencyCode()
        val deliveries = cartState?.delivery?.deliveries.orEmpty() // Delivery info
        return deliveries
            .mapNotNull { delivery ->
                val mode = CartCheckoutBackwardCompatibilityMapper.toAlternativeDeliveryMode(delivery.altDeliveryType)
                if (mode != null) { mode to cartCheckoutDeliveryMapper.buildDeliveryGroups(currencyCode, delivery) }
                else null
            }
            .toMap()
    }

    /**
     * Only enabled groups that have a date count. If none qualifies, both bounds are the current
     * time taken at the call.
     */
    fun getDeliveryDates(): DeliveryDates {
        // Search for the minimal and maximal time of all available delivery options
        val allDeliveryGroups = getDeliveryOptionsByMode()?.values?.flatten().orEmpty()

        var earlierDate = Date()
        var latestDate = Date()
        var hasDate = false

        allDeliveryGroups.forEach { group ->
            if (group.enabled) {
                val date = group.date?.let { DateUtils2.addHours(0, it) }
                if (date != null) {
                    // The first enabled, dated group sets both bounds outright.
                    if (!hasDate) {
                        earlierDate = date
                        latestDate = date
                        hasDate = true
                    }
                    else {
                        // Comparing with <= lets a later group with an equal time replace the
                        // earlier bound, which leaves its value the same.
                        if (date.time <= earlierDate.time) earlierDate = date
                        if (date.time > latestDate.time) latestDate = date
                    }
                }
            }
        }
        // Example: enabled groups dated at 10:00, 08:00 and 12:00 give 08:00 and 12:00.
        return DeliveryDates(earlierDate, latestDate)
    }

    data class DeliveryDates(val earlierDate: Date, val laterDate: Date)


    /**
     * A missing or unmapped altType counts as DEFAULT. The result is true only for
     * PICKUP_IN_ONE_DAY or COURIER_IN_ONE_DAY.
     */
    fun isOneDayDelivery(): Boolean {
        val alternativeDeliveryMode = cartCheckoutRepository.getCartState()?.delivery?.altType
                ?.let { CartCheckoutBackwardCompatibilityMapper.toAlternativeDeliveryMode(it) } ?: AlternativeDeliveryMode.DEFAULT
        return alternativeDeliveryMode == AlternativeDeliveryMode.PICKUP_IN_ONE_DAY
                || (cartCheckoutRepository.getCartState()?.delivery?.altType
                ?.let { CartCheckoutBackwardCompatibilityMapper.toAlternativeDeliveryMode(it) }
                ?: AlternativeDeliveryMode.DEFAULT) == AlternativeDeliveryMode.COURIER_IN_ONE_DAY
    }

    
    /**
     * This counts distinct modes, not deliveries. Two deliveries that both map to one mode give a
     * size of 1, so the result is false.
     */
    fun hasMultipleDeliveryModes(): Boolean =
            !cartCheckoutRepository.isCartEmpty() && getDeliveryOptionsByMode()?.size.orZero() > 1

    /** A recipient is set on the cart's delivery. */
    fun hasAlternateRecipient(): Boolean = cartCheckoutRepository.getCartState()?.delivery?.hasRecipientInfo == true

    /** The cart's recipient is someone other than the buyer: nothing keeps setRecipient's isOtherRecipient, so false. */
    fun isAlternateRecipient(): Boolean = false
}
