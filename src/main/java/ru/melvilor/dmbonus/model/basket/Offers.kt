/*
 * Parcelable basket offers: promotions and applied promo codes, both null when absent.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Offers(
    val promotions: List<Promotion>? = null,
    @SerializedName("applied_promocodes") val appliedPromoCodes: List<AppliedPromocode>? = null
): Parcelable {

    companion object{
        /**
         * Unlike the default constructor, this gives two empty lists rather than nulls.
         */
        val EMPTY = Offers(ArrayList(), emptyList())
    }

}
