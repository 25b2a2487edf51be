package ru.jalladex.sigma.utils

/**
 * Stateless-looking VersionOperator singleton; it declares no fields or overrides.
 */
internal object ThirdCounterSource : VersionOperator
