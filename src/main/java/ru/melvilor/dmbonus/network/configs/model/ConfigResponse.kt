/*
 * Models one element of the ui/configs response list, pairing an id, alias and type with optional
 * nested aliases and gift payloads.
 */
package ru.melvilor.dmbonus.network.configs.model

import com.google.gson.annotations.SerializedName

class ConfigResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("alias") val alias: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("aliases") val aliases: AliasesResponse?,
        @SerializedName("gift") val gift: GiftResponse?,
)
