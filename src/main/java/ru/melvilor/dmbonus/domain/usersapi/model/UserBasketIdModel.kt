/*
 * Pairs a basket id with an optional role string.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

class UserBasketIdModel(
    val id: String,
    val role: String?
)
