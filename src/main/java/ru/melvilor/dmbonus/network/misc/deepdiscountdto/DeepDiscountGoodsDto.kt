/*
 * Holds a deep discount goods payload: the timer end as a raw string, the Goods products and a
 * promo URL, each read from its SerializedName key and allowed to be null.
 */
package ru.melvilor.dmbonus.network.misc.deepdiscountdto

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class DeepDiscountGoodsDto(

    @SerializedName("end")
    val timerEndDate: String?,

    @SerializedName("products")
    val products: List<Goods>?,

    @SerializedName("promoURL")
    val promoUrl: String?
)
