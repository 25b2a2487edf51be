package ru.jalladex.sigma.utils

/**
 * Empty CounterSourceKind singleton; every interface member has a default.
 */
object FourthCounterSource : CounterSourceKind
