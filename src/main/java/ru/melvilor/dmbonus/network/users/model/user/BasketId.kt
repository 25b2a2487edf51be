/*
 * Pairs a required basket id string with a nullable role.
 */
package ru.melvilor.dmbonus.network.users.model.user

data class BasketId(
    val id: String,
    val role: String?
)
