/*
 * Request body for creating a user, serialized by Gson; bonusCard goes out under "pan" and device
 * defaults to null.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class CreateUserRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("pan") val bonusCard: String?,
    @SerializedName("site") val site: String?,
    @SerializedName("device") val deviceId: DeviceId? = null,
    @SerializedName("iso") val iso: String,
)
