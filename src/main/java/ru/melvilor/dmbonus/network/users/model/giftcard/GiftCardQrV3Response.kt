/*
 * Maps the JSON key qrCode onto the nullable qr property through Gson.
 */
package ru.melvilor.dmbonus.network.users.model.giftcard

import com.google.gson.annotations.SerializedName

class GiftCardQrV3Response(
    @SerializedName("qrCode")
    val qr: String?
)
