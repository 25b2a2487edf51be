/*
 * A person's first, middle and last name, each part optional.
 */
package ru.melvilor.dmbonus.domain.usersapi.family.model

data class NameModel(
    val first: String?,
    val middle: String?,
    val last: String?
)
