package ru.jalladex.sigma.utils

/**
 * Shared ValueSourceKind singleton; it declares nothing beyond the interface.
 */
object AltValueSource : ValueSourceKind
