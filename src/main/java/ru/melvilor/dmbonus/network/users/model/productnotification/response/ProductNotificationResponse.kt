/*
 * Gson fills one notification from JSON keys; every field is nullable, so a missing key leaves
 * null.
 */
package ru.melvilor.dmbonus.network.users.model.productnotification.response

import com.google.gson.annotations.SerializedName

data class ProductNotificationResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("site")
    val site: String? = null
)
