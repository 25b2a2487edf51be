package ru.jalladex.sigma.utils

/**
 * Empty VersionOperator singleton; every interface member has a default.
 */
internal object FourthCounterSource : VersionOperator
