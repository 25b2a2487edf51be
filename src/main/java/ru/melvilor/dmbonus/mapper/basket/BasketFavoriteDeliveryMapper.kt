/*
 * Turns one saved favourite delivery method (a shop, a courier address or a POS) into a UI state
 * with a title, an availability and a click handler. mapToState clears the cached store and POS
 * variants, then getAvailability decides the availability. For shops and POS it fetches store
 * variants from the interactor and checks the order total against the minimum threshold. For
 * courier it looks the address up in the caller's map and otherwise asks the caller, through
 * checkAddressDelivery, to check the address; the caller later gets the courier result from
 * mapAddressDeliveryAvailability. The click handler passes the chosen availability to clickAction,
 * which sends it to the matching callback.
 */
package ru.melvilor.dmbonus.mapper.basket

import android.app.Application

import ru.melvilor.dmbonus.utils.ContextColors

import java.math.BigDecimal

import kotlin.collections.minWithOrNull
import kotlin.comparisons.compareBy

import my.BasketRepository

import r00.BasketVariantsInteractor

import ru.melvilor.dmbonus.utils.PriceFormatter

import ru.melvilor.dmbonus.model.basket.BasketFavoriteDeliveryMethod
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.presentation.cart.thresholdByType
import ru.melvilor.dmbonus.ui.basketfavoritedelivery.BasketFavoriteDelivery
import ru.melvilor.dmbonus.ui.deliverycarttype.DeliveryUiType
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R as ZooR

import ru.melvilor.dmbonus.utils.FormatUtils

/**
 * Holds per-instance state: resolved colours, a courier check counter kept across calls, and
 * variant caches that live for one mapToState call.
 */
class BasketFavoriteDeliveryMapper(
    private val app: Application,
    private val basketRepository: BasketRepository,
    private val basketVariantsInteractor: BasketVariantsInteractor,
) {

    /**
     * Colours are resolved once from the Application when the mapper is built, so later theme
     * changes are not picked up.
     */
    private val green = ContextColors.getColor(app, ZooR.color.colorLightGreen)
    private val darkGreen = ContextColors.getColor(app, UiR.color.colorDarkGreen)
    private val orange = ContextColors.getColor(app, ZooR.color.dmWarning)
    /**
     * Counts automatic courier address checks over the whole life of this instance; mapToState
     * does not reset it.
     */
    private var courierCheckCount = 0
    /**
     * Filled lazily by getAvailability and cleared at the start of each mapToState, so a lookup
     * never reuses variants built from an earlier basket status.
     */
    private var shopsVariants: Map<String, StoreToVariants>? = null
    private var posVariants: Map<String, StoreToVariants>? = null

    /**
     * Runs when the user taps the item and turns the availability into exactly one callback, or
     * none.
     */
    private fun clickAction(
        deliveryMethod: BasketFavoriteDeliveryMethod,
        availability: BasketFavoriteDelivery.Availability,
        checkAddressDelivery: (UserAddressModel, Boolean) -> Unit,
        shopClick: (StoreToVariants) -> Unit,
        posClick: (StoreToVariants) -> Unit,
        courierClick: (Address, CourierAddressPayload) -> Unit,
        errorClick: (String) -> Unit,
    ) {
        when (availability) {
            is BasketFavoriteDelivery.Availability.AvailableStore -> {
                // A store availability paired with a courier method falls into the empty branch,
                // so the tap is ignored.
                when (deliveryMethod) {
                    is BasketFavoriteDeliveryMethod.InStore -> {
                        shopClick(availability.storeToVariants)
                    }
                    is BasketFavoriteDeliveryMethod.Pos -> {
                        posClick(availability.storeToVariants)
                    }
                    else -> {}
                }
            }
            is BasketFavoriteDelivery.Availability.AvailableCourier -> {
                courierClick(availability.address, availability.courierAddressPayload)
            }
            is BasketFavoriteDelivery.Availability.NotReached -> {
                val minimalThreshold = availability.minimalThreshold
                // NotReached without a minimum threshold, such as one built when only a
                // free-delivery threshold exists, makes the tap do nothing.
                if (minimalThreshold != null) {
                    errorClick(
                        app.getString(
                            UiR.string.city_and_delivery_city_delivery_minimal_order_threshold,
                            minimalThreshold
                        )
                    )
                }
            }
            is BasketFavoriteDelivery.Availability.UnAvailable -> {
                errorClick(app.getString(UiR.string.city_and_delivery_city_delivery_not_available))
            }
            is BasketFavoriteDelivery.Availability.Undefined -> {
                // Only a courier method reacts to Undefined; it asks for the address check again
                // with true, where the automatic check in getCourierAvailability passes false.
                when (deliveryMethod) {
                    is BasketFavoriteDeliveryMethod.Courier -> {
                        checkAddressDelivery(deliveryMethod.address, true)
                    }
                    else -> {}
                }
            }
            is BasketFavoriteDelivery.Availability.Loading -> {
                // While the courier check is pending, a tap shows a waiting message instead of
                // opening the courier flow.
                errorClick(app.getString(UiR.string.determining_delivery_availability))
            }
        }
    }

    /**
     * Shop and POS branches fetch variants with different global delivery types (PICKUP plus
     * INSTORE, or POS only) and key them by the shop or POS id.
     */
    private fun getAvailability(
        deliveryMethod: BasketFavoriteDeliveryMethod,
        variantsBasketStatus: BasketStatus,
        fullBasketStatus: BasketStatus,
        mapCourierBasketStatus: Map<String, BasketFavoriteDelivery.Availability>,
        checkAddressDelivery: (UserAddressModel, Boolean) -> Unit,
    ) = when (deliveryMethod) {
        is BasketFavoriteDeliveryMethod.InStore -> {
            if (shopsVariants == null) {
                shopsVariants = basketVariantsInteractor.getStoreVariants(variantsBasketStatus, fullBasketStatus, app, listOf(DeliveryGlobalType.PICKUP, DeliveryGlobalType.INSTORE))
            }
            getShopAvailability(shopsVariants?.get(deliveryMethod.shop.id), deliveryMethod, variantsBasketStatus)
        }
        is BasketFavoriteDeliveryMethod.Courier -> {
            getCourierAvailability(variantsBasketStatus, deliveryMethod, mapCourierBasketStatus, checkAddressDelivery)
        }
        is BasketFavoriteDeliveryMethod.Pos -> {
            if (posVariants == null) {
                posVariants = basketVariantsInteractor.getStoreVariants(variantsBasketStatus, fullBasketStatus, app, listOf(DeliveryGlobalType.POS))
            }
            getShopAvailability(posVariants?.get(deliveryMethod.pos.id), deliveryMethod, variantsBasketStatus)
        }
    }

    /**
     * Full availability today is green, full availability on a later day is dark green, and
     * partial availability (not all goods) is orange.
     */
    private fun getAvailabilityColor(all: Boolean, isToday: Boolean) = if (all) {
        if (isToday) {
            green
        } else {
            darkGreen
        }
    } else {
        orange
    }

    /**
     * Precondition: variants must not be empty, or the non-null assertion throws;
     * getShopAvailability checks isNotEmpty before calling this.
     */
    private fun getAvailableState(storeToVariants: StoreToVariants): BasketFavoriteDelivery.Availability.AvailableStore {
        val lastVariant = storeToVariants.variants.lastOrNull() ?: storeToVariants.variants.firstOrNull()!!
        // POS variants always count as today for the colour, so a full POS variant is always
        // green.
        return BasketFavoriteDelivery.Availability.AvailableStore(
            lastVariant.fullTitle,
            getAvailabilityColor(lastVariant.allGoods, lastVariant.deliveryGlobalType == DeliveryGlobalType.POS || lastVariant.isToday),
            storeToVariants
        )
    }

    private fun getCourierAvailability(commonBasketStatus: BasketStatus, deliveryMethod: BasketFavoriteDeliveryMethod.Courier, mapCourierBasketStatus: Map<String, BasketFavoriteDelivery.Availability>, checkAddressDelivery: (UserAddressModel, Boolean) -> Unit): BasketFavoriteDelivery.Availability {
        // Threshold is the pair (minimum, free delivery) for the courier UI type; it is null when
        // the basket has no delivery threshold.
        val threshold = commonBasketStatus.deliveryThreshold?.thresholdByType(getDeliveryUiType(deliveryMethod))
        // The checkout bonus counts toward the total only when the basket settings apply the bonus
        // card.
        val isThresholdReached = isThresholdReached(commonBasketStatus.total?.price, if (basketRepository.getBasketSettings().applyBonusCard) commonBasketStatus.bonusCard?.checkoutBonus else 0.0, threshold)
        return if (isThresholdReached) {
            val address = deliveryMethod.address
            // Address availability is requested at most twice; after that it stays undefined
            mapCourierBasketStatus["${address.city}${address.street}${address.house}"] ?: if (courierCheckCount >= 2) {
                BasketFavoriteDelivery.Availability.Undefined
            } else {
                // The counter goes up before the callback runs. The first two misses return
                // Loading; any later miss returns Undefined, and only a tap can then start a new
                // check.
                courierCheckCount++
                checkAddressDelivery(deliveryMethod.address, false)
                BasketFavoriteDelivery.Availability.Loading
            }
        } else {
            getNotThresholdReachedState(threshold, commonBasketStatus)
        }
    }

    private fun getDeliveryUiType(deliveryMethod: BasketFavoriteDeliveryMethod) = when (deliveryMethod) {
        is BasketFavoriteDeliveryMethod.InStore -> DeliveryUiType.PICKUP
        is BasketFavoriteDeliveryMethod.Courier -> DeliveryUiType.COURIER
        is BasketFavoriteDeliveryMethod.Pos -> DeliveryUiType.POS
    }

    /**
     * Builds the messages shown when the minimum order is not reached; each message is null when
     * its threshold part is missing.
     */
    private fun getNotThresholdReachedState(threshold: Pair<BigDecimal?, BigDecimal?>?, basketStatus: BasketStatus): BasketFavoriteDelivery.Availability.NotReached {
        // Total here is price plus checkout bonus when the basket settings apply the bonus card.
        // Example: price 2000, bonus 400 and a free-delivery threshold of 3000 show a remainder of 600.
        val total = basketStatus.total?.price?.plus(BigDecimal.valueOf((if (basketRepository.getBasketSettings().applyBonusCard) basketStatus.bonusCard?.checkoutBonus else 0.0) ?: 0.0))
        // Minimum message formats the raw threshold. Free-delivery remainder is threshold minus
        // total, with a null total taken as zero, so a basket with no total shows the full
        // threshold.
        val minThreshold = threshold?.first?.let { app.getString(ZooR.string.min_order_threshold, PriceFormatter.formatPrice(it)) }
        // A free-delivery threshold numerically equal to zero produces no message.
        val freeThreshold = threshold?.second?.takeIf { it.signum() != 0 }?.let { app.getString(ZooR.string.free_delivery_threshold, PriceFormatter.formatPrice(it.minus(total ?: BigDecimal.ZERO))) }
        return BasketFavoriteDelivery.Availability.NotReached(
            minThreshold,
            freeThreshold,
            threshold?.first
        )
    }

    /**
     * A missing store entry is UnAvailable at once. An existing store that fails the threshold
     * gives NotReached even with no variants, and only a store that passes the threshold but has
     * no variants is UnAvailable.
     */
    private fun getShopAvailability(variant: StoreToVariants?, deliveryMethod: BasketFavoriteDeliveryMethod, basketStatus: BasketStatus): BasketFavoriteDelivery.Availability {
        return if (variant != null) {
            val threshold = basketStatus.deliveryThreshold?.thresholdByType(getDeliveryUiType(deliveryMethod))
            val isThresholdReached = isThresholdReached(basketStatus.total?.price, if (basketRepository.getBasketSettings().applyBonusCard) basketStatus.bonusCard?.checkoutBonus else 0.0, threshold)
            if (isThresholdReached) {
                if (variant.variants.isNotEmpty()) {
                    getAvailableState(variant)
                } else {
                    BasketFavoriteDelivery.Availability.UnAvailable
                }
            } else {
                getNotThresholdReachedState(threshold, basketStatus)
            }
        } else {
            BasketFavoriteDelivery.Availability.UnAvailable
        }
    }

    /**
     * Shops and POS use their own full titles; a courier address shows as "street, house" with no
     * city.
     */
    private fun getTitle(deliveryMethod: BasketFavoriteDeliveryMethod) = when (deliveryMethod) {
        is BasketFavoriteDeliveryMethod.InStore -> deliveryMethod.shop.getFullTitle(app)
        is BasketFavoriteDeliveryMethod.Courier -> "${deliveryMethod.address.street}, ${deliveryMethod.address.house}"
        is BasketFavoriteDeliveryMethod.Pos -> deliveryMethod.pos.getFullTitle(app)
    }

    /**
     * No price means not reached. No minimum means reached. The comparison uses BigDecimal
     * compareTo, so scale does not matter: price 2500 plus bonus 500.0 against a minimum of 3000
     * gives 3000.0 >= 3000, which is true.
     */
    private fun isThresholdReached(totalPrice: BigDecimal?, checkoutBonus: Double?, threshold: Pair<BigDecimal?, BigDecimal?>?): Boolean = totalPrice?.plus(BigDecimal.valueOf(checkoutBonus ?: 0.0)).let { total ->
        val minimal = threshold?.first
        total != null && (minimal == null || total >= minimal)
    }

    /**
     * Builds the courier availability from the result of an address check; the caller keeps it in
     * the map that getCourierAvailability reads later.
     */
    fun mapAddressDeliveryAvailability(address: Address, courierAddressPayload: CourierAddressPayload, basketStatus: BasketStatus, fullBasketStatus: BasketStatus): BasketFavoriteDelivery.Availability {
        val courierType = basketStatus.delivery?.types?.get(DeliveryGlobalType.COURIER)
        // Picks the variant with the earliest parsed date and, among equal dates, the lowest
        // price; no courier type or no variants gives null and so UnAvailable.
        val lastVariant = courierType?.variants?.minWithOrNull(compareBy({ FormatUtils.parseDate(it.date) }, { it.price.price }))
        return if (lastVariant != null) {
            // Prepares the chosen variant against the full basket status before its title and
            // flags go into the state.
            basketVariantsInteractor.prepareVariant(app, lastVariant, fullBasketStatus)
            val color = getAvailabilityColor(lastVariant.allGoods, lastVariant.isToday)
            BasketFavoriteDelivery.Availability.AvailableCourier(
                lastVariant.fullTitle,
                color,
                address,
                courierAddressPayload
            )
        } else {
            BasketFavoriteDelivery.Availability.UnAvailable
        }
    }

    /**
     * Entry point for one favourite item. The single flag is passed through unchanged, and every
     * callback is held by the onClick lambda for later taps.
     */
    fun mapToState(deliveryMethod: BasketFavoriteDeliveryMethod, variantsBasketStatus: BasketStatus, fullBasketStatus: BasketStatus, single: Boolean, mapCourierBasketStatus: Map<String, BasketFavoriteDelivery.Availability>, checkAddressDelivery: (UserAddressModel, Boolean) -> Unit, shopClick: (StoreToVariants) -> Unit, posClick: (StoreToVariants) -> Unit, courierClick: (Address, CourierAddressPayload) -> Unit, errorClick: (String) -> Unit): BasketFavoriteDelivery.State {
        // Clearing both caches here makes getAvailability fetch variants again from the basket
        // statuses passed to this call.
        shopsVariants = null
        posVariants = null
        return BasketFavoriteDelivery.State(
            deliveryType = getDeliveryUiType(deliveryMethod),
            title = getTitle(deliveryMethod),
            availability = getAvailability(deliveryMethod, variantsBasketStatus, fullBasketStatus, mapCourierBasketStatus, checkAddressDelivery),
            single = single,
            onClick = {
                clickAction(deliveryMethod, it, checkAddressDelivery, shopClick, posClick, courierClick, errorClick)
            }
        )
    }
}
