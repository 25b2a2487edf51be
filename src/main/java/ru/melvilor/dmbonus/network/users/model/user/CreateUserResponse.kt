/*
 * Wraps the created user, with the JSON flag new_card read into replacedOldCard.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

data class CreateUserResponse (
    @SerializedName("new_card")
    val replacedOldCard: Boolean,

    @SerializedName("user")
    val user: UserResponse
)
