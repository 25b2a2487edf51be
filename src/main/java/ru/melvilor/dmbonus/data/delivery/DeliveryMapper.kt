package ru.melvilor.dmbonus.data.delivery

import ru.melvilor.dmbonus.ext.orZero as orZeroDouble
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability as DeliveryAvailability2
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.delivery.model.ShopBrand
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse

/**
 * Missing optional fields become empty strings, zeros or empty lists. Only stores without info, or
 * with an unknown type or brand, are dropped.
 */
class DeliveryMapper {

    /**
     * Looked up with the lowercased type, so keys must stay lowercase.
     */
    val pointTypes = mapOf(
        "store" to DeliveryPointType.STORE,
        "pickup_point" to DeliveryPointType.POS
    )

    /**
     * Looked up with the kind exactly as received, with no case change. An unrecognised kind drops
     * the whole store.
     */
    private val brands = mapOf(
        "DM" to ShopBrand.DM,
        "MINI" to ShopBrand.MINI,
        "ZOO" to ShopBrand.ZOO,
        "ESHE" to ShopBrand.ESHE
    )

    /**
     * Looked up with the lowercased availability. An unknown or missing value falls back to NONE
     * and keeps the store.
     */
    private val availabilities = mapOf(
        "none" to DeliveryAvailability2.NONE,
        "none_by_threshold" to DeliveryAvailability2.NONE_BY_THRESHOLD,
        "partial" to DeliveryAvailability2.PARTIAL,
        "all" to DeliveryAvailability2.ALL,
        "all_today" to DeliveryAvailability2.ALL_TODAY
    )

    fun map(data: DeliveryCalculationResponse) = DeliveryCalculationModel(
        stores = data.stores?.mapNotNull { calculatedStoreItem ->
            val storeInfo = calculatedStoreItem?.storeInfo ?: return@mapNotNull null
            DeliveryCalculationModel.DeliveryStore(
                storeCode = storeInfo.code.orEmpty(),
                name = storeInfo.title.orEmpty(),
                storeType = pointTypes[storeInfo.type?.lowercase()]
                    ?: return@mapNotNull null,
                brand = brands[storeInfo.kind] ?: return@mapNotNull null,
                lat = storeInfo.location?.lat.orZeroDouble(),
                lng = storeInfo.location?.lon.orZeroDouble(),
                isPostomat = storeInfo.isPostomat == true,
                hasFitting = storeInfo.hasFitting == true,
                hasPartial = storeInfo.hasPartial == true,
                hasRefund = storeInfo.hasRefund == true,
                hasCard = storeInfo.hasCard == true,
                metro = storeInfo.metro?.filterNotNull()?.map {
                    DeliveryCalculationModel.MetroLine2(
                        name = it.name.orEmpty(),
                        color = it.line?.color.orEmpty()
                    )
                } ?: listOf(),
                availability = availabilities[calculatedStoreItem.availability?.lowercase()]
                    ?: DeliveryAvailability2.NONE,
                products = calculatedStoreItem.products?.filterNotNull()?.mapNotNull {
                    // Products with a null or empty skuId are dropped, so every mapped skuId is
                    // non-empty.
                    if (it.skuId.isNullOrEmpty()) {
                        null
                    } else {
                        DeliveryCalculationModel.ProductItem2(
                            skuId = it.skuId.orEmpty(),
                            available = it.availableQuantity.orZeroInt(),
                            notAvailable = it.unavailableQuantity.orZeroInt()
                        )
                    }
                } ?: listOf(),
                collectedAt = calculatedStoreItem.collectedAt.orEmpty(),
                cost = calculatedStoreItem.delivery?.cost.orZero(),
                minThreshold = calculatedStoreItem.delivery?.minThreshold.orZero(),
                isGroupOrder = calculatedStoreItem.isGroupOrder == true,
                address = storeInfo.address.orEmpty(),
                additionalInfoOne = storeInfo.additionalInfoOne.orEmpty(),
                additionalInfoOneStoreEnabled = storeInfo.additionalInfoOneStoreEnabled == true,
                additionalInfoTwo = storeInfo.additionalInfoTwo.orEmpty(),
                additionalInfoTwoStoreEnabled = storeInfo.additionalInfoTwoStoreEnabled == true
            )
        } ?: listOf(),
        products = data.products?.filterNotNull()?.mapNotNull {
            // The same skuId filter as for store products: entries without an id never reach the
            // model.
            if (it.skuId.isNullOrEmpty()) {
                null
            } else {
                DeliveryCalculationModel.DeliveryProduct(id = it.skuId.orEmpty(), imageUrl = it.imageUrl?.thumbnail.orEmpty())
            }
        } ?: listOf()
    )
}
