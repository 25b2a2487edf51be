/*
 * Gson model of one description bullet: JSON key "image" fills imageUrl, plus its text.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

data class BulletDescriptionResponse(
    @SerializedName("image")
    val imageUrl: String,
    @SerializedName("text")
    val text: String
)
