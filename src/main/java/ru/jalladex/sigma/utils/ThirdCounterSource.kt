package ru.jalladex.sigma.utils

/**
 * Stateless-looking CounterSourceKind singleton; it declares no fields or overrides.
 */
object ThirdCounterSource : CounterSourceKind
