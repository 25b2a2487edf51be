/*
 * Gson model of one deep-discount carousel's content. Only subtitle needs a name mapping, the
 * other fields match their JSON keys, and products is declared non-null.
 */
package ru.melvilor.dmbonus.network.misc.deepdiscountdto

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class DeepDiscountCarouselContentDto(
    val title: String?,
    @SerializedName(value = "subtitle") val subTitle: String?,
    val end: String?,
    val picture: DeepDiscountCarouselContentPictureDto?,
    val products: List<Goods>,
    val background: String?,
    val buttonUrl: String?,
    val buttonText: String?,
    val buttonColor: String?,
    val buttonTextColor: String?
)
