/*
 * Describes one form field as Gson reads it from JSON, with its identity, value and type, input
 * limits, display hints, a nested list of group options and an optional click action. Every
 * property is nullable with a null default, and the JSON key group fills groupValues.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesFormFieldResponse(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("required")
    val required: Boolean? = null,

    @SerializedName("readonly")
    val readonly: Boolean? = null,

    @SerializedName("template")
    val template: String? = null,

    @SerializedName("dataSource")
    val dataSource: String? = null,

    @SerializedName("placeholder")
    val placeholder: String? = null,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("minValue")
    val minValue: String? = null,

    @SerializedName("maxValue")
    val maxValue: String? = null,

    @SerializedName("group")
    val groupValues: List<ServicesFormFieldGroupValueResponse>? = null,

    @SerializedName("enabled")
    val isEnabled: Boolean? = null,

    @SerializedName("style")
    val style: String? = null,

    @SerializedName("onClickAction")
    val onClickAction: ServicesFormFieldOnActionClickResponse? = null
) {
    companion object {
        /**
         * A style value that can be compared against the field's style string.
         */
        const val STYLE_PROMOCODE = "promocode"
    }
}
