package ru.jalladex.sigma.utils

/**
 * Singleton with no members of its own; behaviour comes from StringOperator.
 */
internal object DefaultTimeProvider : StringOperator
