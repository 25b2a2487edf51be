package ru.melvilor.dmbonus.network.users.model.family

import com.google.gson.annotations.SerializedName

/** A member of a family account: originator or participant. */
class UserFamilyResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: NameResponse?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("gender") val gender: String?,
)
