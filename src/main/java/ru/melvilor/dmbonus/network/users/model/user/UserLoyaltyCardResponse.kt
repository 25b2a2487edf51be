/*
 * Carries one loyalty card read from JSON, each property mapped by Gson to the key named in its
 * SerializedName.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

/**
 * cftId, pan and cardState have no defaults; the last four properties do.
 */
class UserLoyaltyCardResponse(
        @SerializedName("cftId")
        val cftId: Int,
        @SerializedName("pan")
        val pan: String,
        @SerializedName("cardState")
        val cardState: String,

        @SerializedName("lastUsed")
        val lastUsed: String? = null,
        @SerializedName("phone")
        val phone: String? = null,

        @SerializedName("canBeDeleted")
        val canBeDeleted: Boolean = true,
        @SerializedName("flags")
        val flags: List<String>? = null
)
