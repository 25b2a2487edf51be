/*
 * Describes one card inside a family record: its pan, cftId, state, phone, nested balance, time of
 * last use, whether it can be deleted, and its type. Every field is nullable and is filled by Gson
 * from the JSON key named in its annotation.
 */
package ru.melvilor.dmbonus.network.users.model.family

import com.google.gson.annotations.SerializedName
import java.util.Date

class FamilyCardResponse(
    @SerializedName("pan") val pan: String?,
    @SerializedName("cftId") val cftId: Long?,
    @SerializedName("cardState") val cardState: String?,
    @SerializedName("phone")  val phone: String?,
    @SerializedName("balance")  val balance: BalanceResponse?,
    @SerializedName("lastUsed")  val lastUsed: Date?,
    @SerializedName("canBeDeleted")  val canBeDeleted: Boolean?,
    @SerializedName("cardType")  val cardType: String?
)
