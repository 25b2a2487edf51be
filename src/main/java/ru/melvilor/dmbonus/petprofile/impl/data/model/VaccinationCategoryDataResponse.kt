/*
 * Gson shape of a vaccination category's title and alias, both nullable strings.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class VaccinationCategoryDataResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("alias") val alias: String? = null,
)
