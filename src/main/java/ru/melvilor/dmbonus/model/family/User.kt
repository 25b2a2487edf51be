/*
 * Describes a user whose nested Name may have absent parts.
 */
package ru.melvilor.dmbonus.model.family

data class User(
    val id: String,
    val name: Name,
    val phone: String,
    val email: String,
    val gender: String
)
