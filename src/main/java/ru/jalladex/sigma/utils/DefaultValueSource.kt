package ru.jalladex.sigma.utils

/**
 * Empty-bodied singleton; every ValueSourceKind member must have a default.
 */
object DefaultValueSource : ValueSourceKind
