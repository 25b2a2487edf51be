/*
 * Gson body that carries the phone number under the "phone" key.
 */
package ru.melvilor.dmbonus.model.transport.bonuscard

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("phone")
    val phone: String
)
