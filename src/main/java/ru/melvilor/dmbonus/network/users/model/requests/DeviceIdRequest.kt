/*
 * Request body that nests a DeviceId under the JSON key "device".
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class DeviceIdRequest(
    @SerializedName("device") val device: DeviceId
)
