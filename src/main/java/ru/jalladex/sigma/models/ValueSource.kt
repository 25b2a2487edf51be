package ru.jalladex.sigma.models

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class ValueSource {
    abstract fun getValue(): String

    abstract fun getOptions(): List<String>
}
