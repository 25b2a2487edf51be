/*
 * Gson model of one block's JSON, keyed by the names in its annotations; type and content are
 * nested models.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key missing from the JSON comes through as null. The
 * timestamps and site are kept as raw strings.
 */
class BlockItemResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("type")
    val type: BlocksTypeResponse?,
    @SerializedName("content")
    val content: BlocksContentResponse?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("site")
    val site: String?
)
