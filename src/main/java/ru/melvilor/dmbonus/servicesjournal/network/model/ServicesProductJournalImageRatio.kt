/*
 * Width and height of a journal image as nullable integers, either of which may be absent from the
 * JSON.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductJournalImageRatio(
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?
)
