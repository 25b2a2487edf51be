package ru.jalladex.sigma.utils

/**
 * ValueSourceKind singleton with no body; behaviour comes from the interface.
 */
object ThirdValueSource : ValueSourceKind
