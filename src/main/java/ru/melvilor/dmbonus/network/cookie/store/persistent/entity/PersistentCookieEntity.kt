/*
 * Holds one cookie's attributes as a data class that Gson maps to and from JSON under the
 * snake_case keys given in SerializedName, and that Parcelize makes Parcelable. Only name and
 * value are non-null; every other attribute may be absent.
 */
package ru.melvilor.dmbonus.network.cookie.store.persistent.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PersistentCookieEntity(
    @SerializedName("comment") val comment: String?,
    @SerializedName("comment_url") val commentURL: String?,
    @SerializedName("discard") val discard: Boolean?,
    @SerializedName("domain") val domain: String?,
    @SerializedName("max_age") val maxAge: Long?,
    @SerializedName("name") val name: String,
    @SerializedName("path") val path: String?,
    @SerializedName("port_list") val portList: String?,
    @SerializedName("secure") val secure: Boolean?,
    @SerializedName("value") val value: String,
    @SerializedName("version") val version: Int?,
    @SerializedName("is_http_only") val isHttpOnly: Boolean?
) : Parcelable
