/*
 * Result of user creation: Gson reads replacedOldCard from the JSON key new_card, and user as a
 * nested object.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.create

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.transport.cabinet.user.User

data class CreateUserResponse(
    @field:SerializedName("new_card") val replacedOldCard: Boolean,
    val user: User
)
