/*
 * Lists promo kinds, and Gson maps each constant to and from the JSON string in its annotation.
 */
package ru.melvilor.dmbonus.domain.legacy.model.basket

import com.google.gson.annotations.SerializedName

enum class PromoType {
    @SerializedName("catch_moment")
    LOVITE_MOMENT,
    @SerializedName("regular")
    REGULAR,
    @SerializedName("in_box")
    IN_BOX
}
