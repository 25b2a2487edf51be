/*
 * Converts a delivery-calculation network response into DeliveryCalculationModel by mapping each
 * store entry and the top-level product list. The three lookup tables turn response strings into
 * point type, brand and availability enums. A store with no match for point type or brand is
 * dropped entirely, while an unmatched availability only falls back to a default. Missing strings
 * become empty, nullable booleans count as true only when exactly true, and missing lists become
 * empty lists.
 */
package ru.melvilor.dmbonus.data.delivery

import ru.melvilor.dmbonus.ext.orZero as orZeroDouble
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability as DeliveryAvailability2
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType
import ru.melvilor.dmbonus.domain.delivery.model.ShopBrand
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.delivery.DeliveryCalculationResponse

class DeliveryMapper {

    /**
     * The keys are lowercase because the incoming type is lowercased before lookup, and a type not
     * listed here drops the store.
     */
    val pointTypes = mapOf(
        "store" to DeliveryPointType.STORE,
        "pickup_point" to DeliveryPointType.POS
    )

    /**
     * Brand keys are uppercase and matched case-sensitively, since kind is looked up exactly as
     * received, and an unknown kind drops the store.
     */
    private val brands = mapOf(
        "DM" to ShopBrand.DM,
        "MINI" to ShopBrand.MINI,
        "ZOO" to ShopBrand.ZOO,
        "ESHE" to ShopBrand.ESHE
    )

    /**
     * The availability is looked up after lowercasing, and an unknown or missing value falls back
     * to NONE instead of dropping the store.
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
            // A store is skipped when its entry or storeInfo is null, or when type or kind has no
            // match. For example, type "Store" lowercases to "store" and matches STORE, while kind
            // "dm" finds no brand, so that store is omitted.
            DeliveryCalculationModel.DeliveryStore(
                code = storeInfo.code.orEmpty(),
                title = storeInfo.title.orEmpty(),
                type = pointTypes[storeInfo.type?.lowercase()]
                    ?: return@mapNotNull null,
                kind = brands[storeInfo.kind] ?: return@mapNotNull null,
                latitude = storeInfo.location?.lat.orZeroDouble(),
                longitude = storeInfo.location?.lon.orZeroDouble(),
                isAvailable = storeInfo.isPostomat == true,
                isPickup = storeInfo.hasFitting == true,
                isExpress = storeInfo.hasPartial == true,
                isPaid = storeInfo.hasRefund == true,
                isActive = storeInfo.hasCard == true,
                metro = storeInfo.metro?.filterNotNull()?.map {
                    // Null metro entries are removed before mapping, and a missing metro list
                    // yields an empty list.
                    DeliveryCalculationModel.MetroLine(
                        name = it.name.orEmpty(),
                        lineColor = it.line?.color.orEmpty()
                    )
                } ?: listOf(),
                availability = availabilities[calculatedStoreItem.availability?.lowercase()]
                    ?: DeliveryAvailability2.NONE,
                products = calculatedStoreItem.products?.filterNotNull()?.mapNotNull {
                    // Products whose skuId is null or empty are omitted, so this list can be
                    // shorter than the one in the response.
                    if (it.skuId.isNullOrEmpty()) {
                        null
                    } else {
                        DeliveryCalculationModel.ProductItem(
                            skuId = it.skuId.orEmpty(),
                            quantity = it.availableQuantity.orZeroInt(),
                            minQuantity = it.unavailableQuantity.orZeroInt()
                        )
                    }
                } ?: listOf(),
                collectedAt = calculatedStoreItem.collectedAt.orEmpty(),
                deliveryCost = calculatedStoreItem.delivery?.cost.orZero(),
                deliveryMinThreshold = calculatedStoreItem.delivery?.minThreshold.orZero(),
                hasStock = calculatedStoreItem.isGroupOrder == true,
                address = storeInfo.address.orEmpty(),
                note = storeInfo.additionalInfoOne.orEmpty(),
                isCashless = storeInfo.additionalInfoOneStoreEnabled == true,
                phone = storeInfo.additionalInfoTwo.orEmpty(),
                isVisible = storeInfo.additionalInfoTwoStoreEnabled == true
            )
        } ?: listOf(),
        products = data.products?.filterNotNull()?.mapNotNull {
            // The same skuId filter applies as for store products, and a missing image or
            // thumbnail leaves imageUrl empty.
            if (it.skuId.isNullOrEmpty()) {
                null
            } else {
                DeliveryCalculationModel.DeliveryProduct(skuId = it.skuId.orEmpty(), imageUrl = it.imageUrl?.thumbnail.orEmpty())
            }
        } ?: listOf()
    )
}
