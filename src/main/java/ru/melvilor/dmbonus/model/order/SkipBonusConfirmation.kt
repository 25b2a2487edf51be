/*
 * JSON body carrying one flag, skip_bonus_confirmation, which defaults to true.
 */
package ru.melvilor.dmbonus.model.order

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SkipBonusConfirmation(@SerializedName("skip_bonus_confirmation") val skipBonusConfirmation: Boolean = true)
