/*
 * Request body for phone-number authorization; the region code goes out as iso and defaults to
 * null.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

class AuthPhoneNumberRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("iso")
    val regionIso: String? = null
)
