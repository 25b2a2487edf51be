/*
 * Holds the optional browser text attached to a web auth request.
 */
package ru.melvilor.dmbonus.model.transport.webauth

data class Info(
    val browser: String?
)
