/*
 * Maps snake_case JSON keys such as child_id and age_in_years onto a child's birthday entry; date
 * stays a string, and only gender may be null.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

data class ChildBirthdayResponse(
    @SerializedName("child_id")
    val childId: Int,
    @SerializedName("age_in_years")
    val ageInYears: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("gender")
    val gender: String?
)
