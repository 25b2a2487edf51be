/*
 * Gson model for the write-off notice label, which carries only a nullable title.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CartWriteAllBonusesLabelDto(
    @SerializedName("title")
    val title: String?,
)
