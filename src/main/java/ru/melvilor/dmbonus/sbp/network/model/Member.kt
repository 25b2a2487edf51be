/*
 * Holds one member as Gson reads it. Each field is null when absent, and SbpRepository drops any
 * member with a null field.
 */
package ru.melvilor.dmbonus.sbp.network.model

import com.google.gson.annotations.SerializedName

data class Member(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("url")
    val url: String? = null
)
