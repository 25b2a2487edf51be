/*
 * Gson wrapper for the "criterias" array, which is null when the key is absent.
 */
package ru.melvilor.dmbonus.reviews.network.reviews3.model

import com.google.gson.annotations.SerializedName

data class CriteriasResponse(
    @SerializedName("criterias") val criterias: List<CriteriaResponse>?
)
