/*
 * Gson model for the info part of the bonus write-off notice, holding a nullable title and
 * description.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CartWriteAllBonusesInfoDto(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
)
