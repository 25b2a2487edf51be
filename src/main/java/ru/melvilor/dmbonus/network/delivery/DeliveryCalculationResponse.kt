/*
 * Gson models for a delivery calculation: stores with availability, order cost and delivery terms,
 * plus product image data. Both lists identify products by skuId. Every field is nullable, so a
 * key that is absent from the JSON reads as null and callers must handle that.
 */
package ru.melvilor.dmbonus.network.delivery

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DeliveryCalculationResponse(
    @SerializedName("stores")
    val stores: List<StoreResponse>?,
    @SerializedName("products")
    val products: List<ProductResponse>?
) {

    /**
     * collectedAt stays a raw string; no date parsing happens here.
     */
    class StoreResponse(
        @SerializedName("store")
        val storeInfo: StoreInfoResponse?,
        @SerializedName("availability")
        val availability: String?,
        @SerializedName("products")
        val products: List<ProductAvailabilityResponse>?,
        @SerializedName("collectedAt")
        val collectedAt: String?,
        @SerializedName("orderCost")
        val orderCost: BigDecimal?,
        @SerializedName("delivery")
        val delivery: DeliveryResponse?,
        @SerializedName("isGroupOrder")
        val isGroupOrder: Boolean?
    )

    /**
     * The flags are nullable Booleans, so an absent key reads as null rather than false. Each
     * additionalInfo text comes with its own enabled flag.
     */
    class StoreInfoResponse(
        @SerializedName("code")
        val code: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("kind")
        val kind: String?,
        @SerializedName("location")
        val location: LocationResponse?,
        @SerializedName("isPostomat")
        val isPostomat: Boolean?,
        @SerializedName("hasFitting")
        val hasFitting: Boolean?,
        @SerializedName("hasPartial")
        val hasPartial: Boolean?,
        @SerializedName("hasRefund")
        val hasRefund: Boolean?,
        @SerializedName("hasGrooming")
        val hasGrooming: Boolean?,
        @SerializedName("hasVetPharmacy")
        val hasVetPharmacy: Boolean?,
        @SerializedName("hasCard")
        val hasCard: Boolean?,
        @SerializedName("metro")
        val metro: List<MetroResponse>?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("additionalInfoOne")
        val additionalInfoOne: String?,
        @SerializedName("additionalInfoOneStoreEnabled")
        val additionalInfoOneStoreEnabled: Boolean?,
        @SerializedName("additionalInfoTwo")
        val additionalInfoTwo: String?,
        @SerializedName("additionalInfoTwoStoreEnabled")
        val additionalInfoTwoStoreEnabled: Boolean?,
    )

    /**
     * Gson reads the name from either title or name. If both keys are present, the one that comes
     * last in the JSON wins.
     */
    class MetroResponse(
        @SerializedName(value = "title", alternate = ["name"])
        val name: String?,
        @SerializedName("line")
        val line: MetroLineResponse?
    )

    class MetroLineResponse(
        @SerializedName(value = "title", alternate = ["name"])
        val name: String?,
        @SerializedName("color")
        val color: String?
    )

    class LocationResponse(
        @SerializedName("lat")
        val lat: Double?,
        @SerializedName("lon")
        val lon: Double?
    )

    /**
     * qty and noQty become availableQuantity and unavailableQuantity for the product with this
     * skuId at this store.
     */
    class ProductAvailabilityResponse(
        @SerializedName("skuId")
        val skuId: String?,
        @SerializedName("qty")
        val availableQuantity: Int?,
        @SerializedName("noQty")
        val unavailableQuantity: Int?
    )

    /**
     * BigDecimal keeps cost and minTh exact, with no floating-point rounding.
     */
    class DeliveryResponse(
        @SerializedName("cost")
        val cost: BigDecimal?,
        @SerializedName("minTh")
        val minThreshold: BigDecimal?
    )

    /**
     * The image data may also arrive under the images key. Either key must hold an object with
     * title and thumbnail; an array there makes parsing fail.
     */
    class ProductResponse(
        @SerializedName("skuId")
        val skuId: String?,
        @SerializedName(value = "imageUrl", alternate = ["images"])
        val imageUrl: ImageUrlResponse?
    )

    class ImageUrlResponse(
        @SerializedName("title")
        val title: String?,
        @SerializedName("thumbnail")
        val thumbnail: String?
    )

}
