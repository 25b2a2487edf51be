/*
 * Describes a form button from a network response. The JSON key nextForm is read into nextFormId,
 * and any key that is absent leaves its field null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductFormButtonResponse(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("nextForm")
    val nextFormId: String? = null
) {

    /**
     * Fixed strings that the code can compare against the style field.
     */
    companion object {
        const val STYLE_PRIMARY = "primary"
        const val STYLE_SECONDARY = "secondary"
        const val STYLE_TRANSPARENT = "transparent"
    }

}
