/*
 * Gson model of a user's promocoins status: a nullable coin count plus a list of prizes, each
 * pairing an optional promocode with an optional product.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class PromocoinsUserStatusResponse(
    @SerializedName("coins_count")
    val coinsCount: Int?,
    @SerializedName("prizes")
    val prizes: List<PromocoinsPrizesResponse>?
) {
    /**
     * The JSON key "product" is read into prize as Goods.
     */
    data class PromocoinsPrizesResponse(
        @SerializedName("promocode")
        val promocode: PromocoinsPromocodeResponse?,
        @SerializedName("product")
        val prize: Goods?
    ) {
        /**
         * Promocode id and text, both nullable.
         */
        data class PromocoinsPromocodeResponse(
            @SerializedName("id")
            val id: String?,
            @SerializedName("text")
            val text: String?,
        )
    }
}
