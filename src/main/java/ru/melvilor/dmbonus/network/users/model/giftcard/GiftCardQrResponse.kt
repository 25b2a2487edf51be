/*
 * Holds the QR payload that Gson reads from the JSON key "qr"; it is null when the key is missing.
 */
package ru.melvilor.dmbonus.network.users.model.giftcard

import com.google.gson.annotations.SerializedName

class GiftCardQrResponse(
    @SerializedName("qr")
    val qr: String?
)
