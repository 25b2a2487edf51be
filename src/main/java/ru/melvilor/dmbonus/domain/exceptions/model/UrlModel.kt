/*
 * Immutable holder pairing a URL string with an enabled flag.
 */
package ru.melvilor.dmbonus.domain.exceptions.model

class UrlModel(
    val url: String,
    val enabled: Boolean
)
