/*
 * Holds a user's name, phone and email, each of which may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

data class SimpleUserDataModel(
    val name: String?,
    val phone: String?,
    val email: String?
)
