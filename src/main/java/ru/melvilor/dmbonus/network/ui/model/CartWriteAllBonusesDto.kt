/*
 * Gson model that splits the bonus write-off notice into a label part and an info part, either of
 * which may be null.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CartWriteAllBonusesDto(
    @SerializedName("label")
    val label: CartWriteAllBonusesLabelDto?,
    @SerializedName("info")
    val info: CartWriteAllBonusesInfoDto?,
)
