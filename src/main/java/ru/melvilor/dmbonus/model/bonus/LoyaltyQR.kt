/*
 * Plain value holding a loyalty QR's code, phone, pan and expiration time; EMPTY sets each to "".
 */
package ru.melvilor.dmbonus.model.bonus

data class LoyaltyQR(
    val code: String,
    val phone: String,
    val pan: String,
    val expirationTime: String
) {

    companion object {

        val EMPTY = LoyaltyQR(
                code = "",
                phone = "",
                pan = "",
                expirationTime = ""
        )

    }

}
