/*
 * Gson wrapper for the "items" array, which stays null when the key is absent.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName

class BlocksResponse(
    @SerializedName("items")
    val items: List<BlockItemResponse>?
)
