package ru.jalladex.sigma.utils

/**
 * Empty-bodied CounterSourceKind singleton, distinguished only by its identity.
 */
object AltCounterSource : CounterSourceKind
