/*
 * Holds nullable name, gender and birthday strings mapped by Gson, so any key missing from the
 * JSON leaves its field null.
 */
package ru.melvilor.dmbonus.network.users.model.child

import com.google.gson.annotations.SerializedName

data class Filter(
        @SerializedName("name")
        val name: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("birthday")
        val birthday: String?
)
