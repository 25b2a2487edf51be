/*
 * Condenses the express delivery config into an UpgradeDeliveryModel that sets common delivery
 * terms beside express ones. From the first delivery entry it takes the default zone and the
 * express zone with the highest special threshold, and copies their thresholds, prices and times.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.ext.orZero

@Parcelize
data class ExpressConfigModel(
    val deliveries: List<ExpressDeliveriesModel>
): Parcelable {

    fun getUpgradeDeliveryModel() : UpgradeDeliveryModel {
        // Zone with the highest special threshold price
        fun maxBy(zones: List<ExpressDeliveryZoneModel>?): ExpressDeliveryZoneModel? =
            zones?.maxByOrNull { it.thresholds?.special?.price.orZero() }

        // Later entries are ignored, and an empty list leaves both zones null, so every field
        // falls back through orZero or stays null.
        val firstExpressDeliveriesModel = deliveries.firstOrNull()
        // With default zones whose special prices are 500 and 1000, the 1000 zone is chosen; a
        // null or empty list gives null.
        val firstDefaultZone = maxBy(firstExpressDeliveriesModel?.zones?.defaults)
        val firstExpressZone = maxBy(firstExpressDeliveriesModel?.zones?.express)
        // commonFromTheSum and commonUpToTheSum both receive this same special threshold.
        val standartPriceDifference = firstDefaultZone?.thresholds?.special?.price.orZero()
        val free = firstDefaultZone?.thresholds?.special?.price.orZero()
        val standartPrice = firstDefaultZone?.prices?.standartPrice?.price.orZero()
        // The default zone's min threshold becomes commonMinOrderSum, and the express zone's min
        // becomes expressMinOrderSum.
        val expressPriceDifference = firstDefaultZone?.thresholds?.min?.price.orZero()
        val deliveryTime = firstDefaultZone?.deliveryTime
        val expressStandartPrice = firstExpressZone?.prices?.standartPrice?.price.orZero()
        val expressPrice = firstExpressZone?.thresholds?.min?.price.orZero()
        val expressDeliveryTime = firstExpressZone?.deliveryTime

        return UpgradeDeliveryModel(
            commonFromTheSum = standartPriceDifference,
            commonUpToTheSum = free,
            commonDeliveryOrderUpToSum = standartPrice,
            commonMinOrderSum = expressPriceDifference,
            commonDeliveryTime = deliveryTime,
            expressCostSum = expressStandartPrice,
            expressMinOrderSum = expressPrice,
            expressDeliveryTime = expressDeliveryTime
        )
    }
}
