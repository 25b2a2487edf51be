package ru.melvilor.dmbonus.network.users.model.child

import com.google.gson.annotations.SerializedName

/** A child of the user, as users/self/children lists it. */
class ChildResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("ordinalNumber") val ordinalNumber: Int?,
)
