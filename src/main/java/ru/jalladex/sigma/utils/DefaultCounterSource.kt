package ru.jalladex.sigma.utils

/**
 * Singleton CounterSourceKind with no members of its own.
 */
object DefaultCounterSource : CounterSourceKind
