/*
 * Holds a cart error body that Gson fills from the JSON keys message, code and info, and each of
 * them may be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartV3ErrorResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("info")
    val info: List<CartV3ErrorInfoResponse>?
) : Parcelable
