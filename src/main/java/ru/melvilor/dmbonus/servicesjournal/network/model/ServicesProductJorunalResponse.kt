/*
 * Pairs a journal palette, read from the JSON key palette into colorPalette, with a style object;
 * either may be null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductJorunalResponse(
    @SerializedName("palette")
    val colorPalette: ServicesProductJorunalPaletteResponse?,
    @SerializedName("style")
    val style: ServicesProductJournalStyleResponse?
)
