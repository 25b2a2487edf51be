/*
 * Holds a form payload that Gson maps from JSON: texts, field and button lists, display settings
 * and a nested submit model. Any key absent from the JSON leaves its property null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use.
 */
data class ServicesFormResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("hint")
    val hint: String? = null,
    @SerializedName("fields")
    val fields: List<ServicesFormFieldResponse>? = null,
    @SerializedName("buttons")
    val buttons: List<ServicesProductFormButtonResponse>? = null,
    @SerializedName("displayType")
    val displayType: String? = null,
    @SerializedName("autoShow")
    val autoShow: Boolean? = null,
    @SerializedName("submit")
    val submit: ServicesFormSubmitResponse? = null
)
