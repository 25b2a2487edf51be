package ru.jalladex.sigma.utils

/**
 * Empty-bodied VersionOperator singleton, distinguished only by its identity.
 */
internal object AltCounterSource : VersionOperator
