package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * @param minQuantityInOrder минимальное количество товаров в ордере
 * @param maxQuantityInOrder максимальное количество товаров в ордере
 * @param postponed отложенные покупки
 * @param availability Доступность плитки.
 * @param signs метки
 */
data class CartEntriesResponse(
        @SerializedName("product")              val product: CartProductsResponse?,
        @SerializedName("prices")               val prices: CartProductPricesResponse?,
        @SerializedName("quantity")             val quantity: Int?,
        @SerializedName("maxQuantityInOrder")   val maxQuantityInOrder: Int?,
        @SerializedName("minQuantityInOrder")   val minQuantityInOrder: Int?,
        @SerializedName("expressQuantity")      val expressQuantity: Int?,
        @SerializedName("postponed")            val postponed: Boolean?,
        @SerializedName("availability")         val availability: String?,
        @SerializedName("pricePerItem")         val pricePerItem: List<CartPricePerItemResponse>?,
        @SerializedName("box")                  val box: CartBoxResponse?,
        @SerializedName("weight")               val weight: Double?,
        @SerializedName("isFromMarketplace")    val isFromMarketplace: Boolean?,
        @SerializedName("labels")               val labels: List<CartLabelsResponse>?,
        @SerializedName("availableOffline")     val availableOffline: Boolean?,
        @SerializedName("nearestDeliveryDate")  val nearestDeliveryDate: CartNearestDeliveryDateResponse?,
        @SerializedName("isOutOfStock")         val isOutOfStock: Boolean? = null,
        @SerializedName("appliedVoucherCode")   val appliedVoucherCode: String? = null,
        @SerializedName("bestPromoCode")        val bestPromocode: CartBestPromocodeResponse? = null,
        @SerializedName("signs")                val signs: List<String>?,
        @SerializedName("sapUid")               val sapUid: String?
)
