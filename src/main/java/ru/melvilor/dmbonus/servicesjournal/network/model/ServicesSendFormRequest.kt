package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * The body of utility/products/{id}/send-form: the form's field values by field key.
 */
data class ServicesSendFormRequest(
    @SerializedName("fields") val fields: Map<String, String>
)
