/*
 * Gson model of a slot; every field is nullable because absent JSON keys stay null.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName

data class BlocksSlotResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("order")
    val order: Int?
)
