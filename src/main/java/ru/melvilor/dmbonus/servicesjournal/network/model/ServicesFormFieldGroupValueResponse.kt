/*
 * One option in a form field's group, holding display text, a value and a nullable checked flag.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesFormFieldGroupValueResponse(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("checked")
    val isChecked: Boolean? = null
)
