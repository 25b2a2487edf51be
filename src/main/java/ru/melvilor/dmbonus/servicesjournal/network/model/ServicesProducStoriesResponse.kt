/*
 * Holds only a nullable id, read from the JSON key id.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProducStoriesResponse(
    @SerializedName("id")
    val id: Long?
)
