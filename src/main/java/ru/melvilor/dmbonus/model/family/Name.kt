/*
 * Holds the parts of a person's name, and any of them may be null.
 */
package ru.melvilor.dmbonus.model.family

data class Name(
    val first: String?,
    val middle: String?,
    val last: String?
)
