/*
 * Has no SerializedName, so Gson reads the JSON key named error.
 */
package ru.melvilor.dmbonus.network.users.model.linkedsocial

data class AuthBySocialError(
    val error: String?
)
