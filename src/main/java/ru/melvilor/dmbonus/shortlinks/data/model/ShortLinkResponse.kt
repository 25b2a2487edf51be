/*
 * Gson model of the short-link lookup response. Each JSON field maps to a nullable private
 * property read through a getter, so an absent field reads as null.
 */
package ru.melvilor.dmbonus.shortlinks.data.model

import com.google.gson.annotations.SerializedName

class ShortLinkResponse(@SerializedName("id") private val id: String?, @SerializedName("long_url_from") private val longUrlFrom: String?, @SerializedName("redirect_to") private val redirectTo: String?, @SerializedName("short_url_from") private val shortUrlFrom: String?, @SerializedName("site") private val site: String?) {
    fun getId() = id

    fun getLongUrlFrom() = longUrlFrom

    fun getRedirectTo() = redirectTo

    fun getShortUrlFrom() = shortUrlFrom

    fun getSite() = site

}
