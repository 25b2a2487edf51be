/*
 * Palette strings for a journal read from JSON: background, tag text and tag background, and
 * text-card text and text-card background. Every field is nullable and has no default.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductJorunalPaletteResponse(
    @SerializedName("background")
    val background: String?,
    @SerializedName("tagText")
    val tagText: String?,
    @SerializedName("tagBackground")
    val tagBackground: String?,
    @SerializedName("textCardText")
    val textCardText: String?,
    @SerializedName("textCardBackground")
    val textCardBackground: String?
)
