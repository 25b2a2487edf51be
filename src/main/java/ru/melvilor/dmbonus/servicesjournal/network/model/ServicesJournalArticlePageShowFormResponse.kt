/*
 * Describes which form to show, after what delay and on which event, with every field nullable.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesJournalArticlePageShowFormResponse(
    @SerializedName("formId")
    val formId: String?,
    @SerializedName("delay")
    val delay: Long?,
    @SerializedName("event")
    val event: String?
)
