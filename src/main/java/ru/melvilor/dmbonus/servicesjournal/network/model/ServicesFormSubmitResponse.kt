/*
 * Carries a form's submit key and the JSON "reload" flag, exposed as isReload; either may be null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesFormSubmitResponse(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("reload")
    val isReload: Boolean? = null
)
