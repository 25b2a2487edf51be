/*
 * Holds the title, description and button of a submit-form response. Every field is nullable and
 * defaults to null when absent.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductSubmitFormResponse(
    @SerializedName("title")            val title: String? = null,
    @SerializedName("description")      val description: String? = null,
    @SerializedName("button")           val button: ServicesProductFormButtonResponse? = null,
)
