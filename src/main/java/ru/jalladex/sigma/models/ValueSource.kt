/*
 * Sealed base for sources exposing an optional value and options list.
 */
package ru.jalladex.sigma.models

sealed class ValueSource {
    abstract val value: String?

    abstract val options: List<String>?
}
