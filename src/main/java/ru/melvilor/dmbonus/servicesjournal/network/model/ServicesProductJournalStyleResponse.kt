/*
 * Carries journal display styling parsed by Gson; every field is nullable, so any style key absent
 * from the JSON stays null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * The Boolean flags read JSON keys that start with "show" into properties that start with "is".
 */
data class ServicesProductJournalStyleResponse(
    @SerializedName("separatorHeight")
    val separatorHeight: Int?,
    @SerializedName("showArticleHeaderIcon")
    val isShowArticleHeaderIcon: Boolean?,
    @SerializedName("imagesRatio")
    val imageRatio: ServicesProductJournalImageRatio?,
    @SerializedName("showCloseServiceButton")
    val isShowCloseServiceButton: Boolean?
)
