/*
 * Region update request sending regionIso as "region" and isAuto as "auto", false unless set.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

class UpdateRegionRequest(
    @SerializedName("region") val regionIso: String,
    @SerializedName("auto") val isAuto: Boolean = false
)
