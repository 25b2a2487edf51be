/*
 * Gson model of one entry in a pet's vaccination list. createDate and nextDate stay as raw
 * strings, daysLeft and needWarning are taken as sent, and category holds a nested object. Every
 * field is nullable and defaults to null.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class PetVaccinationAndProtectionItemResponse(
    @SerializedName("code")
    val code: String?= null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("createDate")
    val createDate: String? = null,
    @SerializedName("nextDate")
    val nextDate: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("daysLeft")
    val daysLeft: Int? = null,
    @SerializedName("needWarning")
    val needWarning: Boolean? = null,
    @SerializedName("category")
    val category: VaccinationCategoryDataResponse? = null
)
