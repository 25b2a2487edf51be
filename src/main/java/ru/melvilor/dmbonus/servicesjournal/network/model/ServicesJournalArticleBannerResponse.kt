/*
 * Pairs a banner's id and code read from JSON; either may arrive null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesJournalArticleBannerResponse(@SerializedName("id") val id: String?, @SerializedName("code") val code: String?)
