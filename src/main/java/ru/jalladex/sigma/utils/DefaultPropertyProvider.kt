package ru.jalladex.sigma.utils

/**
 * Compiles with an empty body, so every StringOperator member has a default.
 */
internal object DefaultPropertyProvider : StringOperator
