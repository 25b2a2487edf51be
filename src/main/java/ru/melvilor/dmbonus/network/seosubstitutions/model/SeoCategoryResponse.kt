/*
 * Gson model for the SEO substitutions response.
 */
package ru.melvilor.dmbonus.network.seosubstitutions.model

import com.google.gson.annotations.SerializedName

/**
 * categoryName stays null when the response has no "category" key.
 */
data class SeoCategoryResponse(

    /**
     * Искомая категория
     */
    @SerializedName("category")
    val categoryName: String? = null
)
