package ru.jalladex.sigma.utils

/**
 * Singleton ValueSourceKind, told apart from the others only by its identity.
 */
object FourthValueSource : ValueSourceKind
