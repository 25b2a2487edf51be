/*
 * Wraps a single utc string in a data class with value equality.
 */
package ru.melvilor.dmbonus.model

data class TimeResponse(
    val utc: String
)
