/*
 * Decides whether a shop's collection time should be shown for a chosen delivery variant.
 */
package ru.melvilor.dmbonus.model.store

import datetime.DateHelper

import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType

fun Store.isShowCollecitonTime(deliveryTypeVariant: DeliveryTypeVariant): Boolean {
    // Any Store that is not a Store.Shop yields false.
    return (this as? Store.Shop)?.let { shop ->
        val isInStore = deliveryTypeVariant.deliveryGlobalType == DeliveryGlobalType.INSTORE
        val isToday = deliveryTypeVariant.isToday
        // A null collectionTimeDate makes this false, because null == true fails.
        val isTimeAfterNow = shop.collectionTimeDate?.let { DateHelper.isAfterNow(it) } == true
        isInStore && isToday && isTimeAfterNow && shop.collectionTimeDate != null
    } ?: false
}
