/*
 * Gson-mapped store record that links a store's identity and classification to its delivery
 * details. Every property is declared nullable, so callers must handle values that are missing.
 */
package ru.melvilor.dmbonus.model.product.delivery

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType

data class StoreInfo (
    @SerializedName("code")     val code: String?,
    @SerializedName("title")    val title: String?,
    @SerializedName("type")     val type: StoreType?,
    @SerializedName("subtype")  val subtype: StoreSubType?,
    @SerializedName("delivery") val delivery: DeliveryInfo?
)
