/*
 * Gson fills code from the JSON "code" field, and the value may be null.
 */
package ru.melvilor.dmbonus.model.cabinet.giftcard

import com.google.gson.annotations.SerializedName

data class GiftCardErrorResponse(
    @SerializedName("code") val code: String?
)
