package ru.jalladex.sigma.utils

/**
 * Compiles with an empty body, so every PropertyProvider member has a default.
 */
object DefaultPropertyProvider : PropertyProvider
