/*
 * Holds a link string with its description text, nested inside Modal.
 */
package ru.melvilor.dmbonus.domain.legacy.model.family

data class Extend(
    val link: String,
    val description: String
)
