/*
 * Describes a form field's click action as a type string plus a message; TYPE_COPY names one known
 * type.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesFormFieldOnActionClickResponse(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("message")
    val message: String? = null
) {
    companion object {
        const val TYPE_COPY = "copy"
    }
}
