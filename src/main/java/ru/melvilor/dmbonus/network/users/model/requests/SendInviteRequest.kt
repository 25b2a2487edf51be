/*
 * Invite request; phone has no annotation, so Gson keys it by its property name.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class SendInviteRequest(
    val phone: String,
    @SerializedName("device") val device: DeviceId? = null
)
