/*
 * Maps the JSON redeem object, reading its limit key into countLeft.
 */
package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import com.google.gson.annotations.SerializedName

data class Redeem(
        @SerializedName("limit")
        val countLeft: Int
)
