/*
 * Gson wrapper whose single field is read from the cannot_write_off_all_bonuses JSON object.
 */
package ru.melvilor.dmbonus.network.ui.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CartBonusDto(
    @SerializedName("cannot_write_off_all_bonuses")
    val cartWriteAllBonuses: CartWriteAllBonusesDto,
)
