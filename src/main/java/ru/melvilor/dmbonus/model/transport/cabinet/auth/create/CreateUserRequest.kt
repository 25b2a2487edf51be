/*
 * Request body with a required phone and an optional card number, serialized under the JSON key
 * pan.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.create

import com.google.gson.annotations.SerializedName

data class CreateUserRequest(
    val phone: String,
    @field:SerializedName("pan") val bonusCard: String?
)
