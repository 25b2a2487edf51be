/*
 * Converts between the cart checkout enums and the older checkout ones through companion
 * functions. Each is an exhaustive when with no else branch, so adding a constant to a source enum
 * stops compilation until it is mapped here. The delivery pair is not a strict inverse: several
 * older methods fold into one type, so a round trip can change the value.
 */
package ru.melvilor.dmbonus.domain.cartCheckout.mapper

import javax.inject.Inject
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryType
import ru.melvilor.dmbonus.domain.cart.model.CartStockSourceType
import ru.melvilor.dmbonus.domain.cart.model.DeliveryMethod2
import ru.melvilor.dmbonus.domain.cart.model.FulfillmentType
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.IntervalType
import ru.melvilor.dmbonus.model.basket.WarehouseType
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode

/**
 * Translates between the cart checkout API's enums and the older checkout models (delivery
 * methods, warehouses, intervals) that the checkout screens still read.
 */
class CartCheckoutBackwardCompatibilityMapper @Inject constructor() {

    /**
     * Kept in the companion, so callers convert without an injected instance.
     */
    companion object {

        /**
         * UNKNOWN and null both give null, meaning no older method.
         */
        fun toDeliveryMethod(type: CartDeliveryType?): DeliveryMethod? = when (type) {
            CartDeliveryType.COURIER -> DeliveryMethod.COURIER
            CartDeliveryType.EXPRESS -> DeliveryMethod.EXPRESS
            CartDeliveryType.SUPER_EXPRESS -> DeliveryMethod.SUPER_EXPRESS
            CartDeliveryType.NEXT_DAY -> DeliveryMethod.NEXTDAY
            CartDeliveryType.LAST_MILE -> DeliveryMethod.EXPRESS_COURIER
            // Two store types share STORE, which maps back only to PICKUP_STORE, so IN_STORE does
            // not survive a round trip.
            CartDeliveryType.PICKUP_STORE, CartDeliveryType.IN_STORE -> DeliveryMethod.STORE
            CartDeliveryType.PICKUP_POINT -> DeliveryMethod.PICKUP
            CartDeliveryType.UNKNOWN, null -> null
        }

        /** The reverse of [toDeliveryMethod]. */
        fun toDeliveryType(method: DeliveryMethod?): CartDeliveryType? = when (method) {
            // STANDART has no type of its own and comes back from toDeliveryMethod as COURIER.
            DeliveryMethod.COURIER, DeliveryMethod.STANDART -> CartDeliveryType.COURIER
            DeliveryMethod.EXPRESS -> CartDeliveryType.EXPRESS
            DeliveryMethod.SUPER_EXPRESS -> CartDeliveryType.SUPER_EXPRESS
            DeliveryMethod.NEXTDAY -> CartDeliveryType.NEXT_DAY
            DeliveryMethod.EXPRESS_COURIER -> CartDeliveryType.LAST_MILE
            // POS likewise comes back as STORE after a round trip.
            DeliveryMethod.STORE, DeliveryMethod.POS -> CartDeliveryType.PICKUP_STORE
            DeliveryMethod.PICKUP -> CartDeliveryType.PICKUP_POINT
            null -> null
        }

        /** A source the app does not know counts as the central warehouse. */
        fun toWarehouseType(source: CartStockSourceType): WarehouseType = when (source) {
            // Supplier stock keeps its own type; only UNKNOWN is merged into CENTRAL.
            CartStockSourceType.STORE -> WarehouseType.STORE
            CartStockSourceType.REGIONAL_WAREHOUSE -> WarehouseType.REGIONAL
            CartStockSourceType.CENTRAL_WAREHOUSE, CartStockSourceType.UNKNOWN -> WarehouseType.CENTRAL
            CartStockSourceType.SUPPLIER_WAREHOUSE -> WarehouseType.SUPPLIER
        }

        /**
         * Each fulfillment type has its own interval type, UNKNOWN included.
         */
        fun toIntervalType(type: FulfillmentType): IntervalType = when (type) {
            FulfillmentType.INSTORE_NEAREST -> IntervalType.INSTORE_NEAREST
            FulfillmentType.REGULAR -> IntervalType.REGULAR
            FulfillmentType.UNKNOWN -> IntervalType.UNKNOWN
        }

        /** Null for a type the app does not know, which then offers no alternative mode. */
        fun toAlternativeDeliveryMode(type: DeliveryMethod2): AlternativeDeliveryMode? = when (type) {
            DeliveryMethod2.STANDARD -> AlternativeDeliveryMode.DEFAULT
            DeliveryMethod2.PICKUP_IN_ONE_DAY -> AlternativeDeliveryMode.PICKUP_IN_ONE_DAY
            DeliveryMethod2.COURIER_IN_ONE_DAY -> AlternativeDeliveryMode.COURIER_IN_ONE_DAY
            // UNKNOWN yields null here, unlike toIntervalType, where it keeps an UNKNOWN value.
            DeliveryMethod2.UNKNOWN -> null
        }
    }
}
