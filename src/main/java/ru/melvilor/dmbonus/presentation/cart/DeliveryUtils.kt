/*
 * Helpers for the cart screen that filter stores by straight-line distance from a point, rank
 * nearby stores by how many goods they can collect today, pick the minimum-order price for a
 * delivery type, and classify lists of payment methods. The two distance functions measure in
 * metres through Location.distanceBetween, compare in kilometres and report metres again. The
 * NearbyStore list from findNearbyShops is the kind of input that findStoresWithBetterGoodsCount
 * ranks.
 */
package ru.melvilor.dmbonus.presentation.cart

import android.location.Location
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.NearbyStore
import ru.melvilor.dmbonus.ui.deliverycarttype.DeliveryUiType

/**
 * Находит магазины, кроме текущего [currentStoreId],
 * ближе максимальной дистанции [maxDistance] (в метрах)
 */
fun List<StoreToVariants>.findNearbyShops(
    currentStoreId: String,
    currentLat: Double,
    currentLon: Double,
    maxDistance: Int
): List<NearbyStore> {
    // Stores missing either coordinate are dropped. The distance is written in metres into a
    // one-element array and divided by 1000.
    val storesWithDistance = this
        .filterNot { it.id == currentStoreId } // filter current store from set
        .mapNotNull { storeToVariants ->
        val storeData = storeToVariants.getAnyStoreData()
        val latitude = storeData?.latitude
        val longitude = storeData?.longitude
        if (latitude != null && longitude != null) {
            Triple(
                storeToVariants,
                storeData,
                // The distance in kilometres.
                FloatArray(1).also { Location.distanceBetween(currentLat, currentLon, latitude, longitude, it) }[0] / 1000.0
            )
        } else {
            null
        }
    }

    // Дистанция в километрах, maxDistance в метрах
    val storesInMaxDistance = storesWithDistance.filter {
        // Floating division keeps fractions, so 1500 becomes 1.5 and a store 1.2 km away passes. A
        // store exactly at the limit is kept.
        it.third <= maxDistance / 1000.0
    }

    // The kilometre value goes back to metres as a Float, so 1.2 becomes 1200f.
    return storesInMaxDistance.map { item ->
        NearbyStore(
            storeToVariants = item.first,
            storeData = item.second,
            distance = (item.third * 1000).toFloat()
        )
    }
}

/**
 * Находит ближайший магазин,
 * ближе максимальной дистанции [maxDistance]
 */
fun List<StoreToVariants>.findNearestStore(
    currentLat: Double,
    currentLon: Double,
    maxDistance: Int
): Pair<StoreToVariants, NearbyStore>? {
    // No store is excluded by id here, so the store the user is already in can be the result.
    return this.mapNotNull { storeToVariants ->
        val storeData = storeToVariants.getAnyStoreData()
        val latitude = storeData?.latitude
        val longitude = storeData?.longitude
        if (latitude != null && longitude != null) {
            Triple(
                storeToVariants,
                storeData,
                // The distance in kilometres.
                FloatArray(1).also { Location.distanceBetween(currentLat, currentLon, latitude, longitude, it) }[0] / 1000.0
            )
        } else {
            null
        }
    }.filter {
        it.third <= maxDistance / 1000.0
    }.minByOrNull {
        // The result is null when the list is empty or nothing is in range. On equal distances the
        // first store in list order wins.
        it.third
    }?.let { item ->
        Pair(
            item.first,
            NearbyStore(
                storeToVariants = item.first,
                storeData = item.second,
                distance = (item.third * 1000).toFloat()
            )
        )
    }
}

/**
 * Stores with a today variant that has all goods win outright. Only when there are none do stores
 * whose today count is strictly greater than currentGoodsCount count. For example, with
 * currentGoodsCount 3 and partial counts 2 and 5, only the store with 5 is returned.
 */
fun List<NearbyStore>.findStoresWithBetterGoodsCount(currentGoodsCount: Int): List<NearbyStore> {
    val storesWithAllGoods = this.filter {
        it.storeToVariants.variants.any { it.isToday && it.allGoods }
    }

    val storesWithMoreGoods = if (storesWithAllGoods.isEmpty()) {
        this.filter {
            it.storeToVariants.variants.any { it.isToday && it.collectedGoodsCount > currentGoodsCount }
        }
    } else {
        emptyList()
    }

    return storesWithAllGoods.ifEmpty { storesWithMoreGoods }
}

/**
 * A null variant, or a type not listed below, gives null.
 */
fun getThreshold(deliveryThreshold: DeliveryThreshold?, variant: DeliveryTypeVariant?): Price? = when (variant?.deliveryGlobalType) {
    DeliveryGlobalType.COURIER,
    DeliveryGlobalType.EXPRESS,
    DeliveryGlobalType.EXPRESS_COURIER,
    DeliveryGlobalType.SUPER_EXPRESS,
    DeliveryGlobalType.NEXTDAY,
    DeliveryGlobalType.LAST_MILE ->  deliveryThreshold?.min?.courier
    DeliveryGlobalType.INSTORE,
    DeliveryGlobalType.PICKUP -> deliveryThreshold?.min?.store
    DeliveryGlobalType.POS -> deliveryThreshold?.min?.pos
    else -> null
}

/**
 * True for [CARD_ONLINE] or for CARD_ONLINE plus BONUS as exactly two entries. It is false for
 * [CARD_ONLINE, CASH], and for two CARD_ONLINE entries without BONUS.
 */
fun List<PaymentMethod>.onlyCard(): Boolean = this.any { it.type == PaymentType.CARD_ONLINE }.let {
    (it && size == 1) ||
    (it && this.any { it.type == PaymentType.BONUS } && size == 2)
}

/**
 * This uses the same rule as onlyCard, with CASH in place of CARD_ONLINE.
 */
fun List<PaymentMethod>.onlyCash(): Boolean = this.any { it.type == PaymentType.CASH }.let {
    (it && size == 1) ||
    (it && this.any { it.type == PaymentType.BONUS } && size == 2)
}

/**
 * Only COURIER fills the second element, the free-delivery price. POS and PICKUP always give null
 * there.
 */
fun DeliveryThreshold.thresholdByType(type: DeliveryUiType): Pair<BigDecimal?, BigDecimal?> = when(type) {
    DeliveryUiType.COURIER -> Pair(min?.courier?.price, free?.price)
    DeliveryUiType.POS -> Pair(min?.pos?.price, null)
    DeliveryUiType.PICKUP -> Pair(min?.store?.price, null)
}
