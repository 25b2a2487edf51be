package ru.jalladex.sigma.utils

/**
 * Singleton VersionOperator with no members of its own.
 */
internal object DefaultCounterSource : VersionOperator
