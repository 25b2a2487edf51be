/*
 * Wraps one block item, which sits under the JSON key "item", for Gson parsing.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName

class BlockResponse(
    @SerializedName("item")
    val item: BlockItemResponse
)
