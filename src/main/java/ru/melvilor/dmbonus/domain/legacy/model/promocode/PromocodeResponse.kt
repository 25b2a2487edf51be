package ru.melvilor.dmbonus.domain.legacy.model.promocode

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A promocode that applies to a product ("price_with_voucher" of the product), with the product's
 * price under it: plain, for a box, and for a deep discount.
 */
@Parcelize
data class PromocodeResponse(
    @SerializedName("promo_action") val promoAction: PromoAction? = null,
    @SerializedName("price_with_promocode") val priceWithPromocode: PriceWithPromocode? = null,
    @SerializedName("price_box_with_promocode") val priceBoxWithPromocode: PriceWithPromocode? = null,
    @SerializedName("price_deep_discount_with_promocode") val priceDeepDiscountWithPromocode: PriceWithPromocode? = null,
) : Parcelable {

    @Parcelize
    data class PromoAction(
        @SerializedName("code") val code: String? = null,
        @SerializedName("promo_code_text") val promoCodeText: String? = null,
    ) : Parcelable

    @Parcelize
    data class PriceWithPromocode(
        @SerializedName("price") val price: BigDecimal? = null,
        @SerializedName("percent") val percent: Double? = null,
    ) : Parcelable
}
