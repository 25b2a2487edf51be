package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

/** A pet the user keeps (its kind: dog, cat, ...). */
class PetResponse(
    @SerializedName("type") val type: String,
)
