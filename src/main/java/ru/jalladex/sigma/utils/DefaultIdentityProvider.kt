package ru.jalladex.sigma.utils

/**
 * Singleton PropertyProvider with no body; all members come from the interface.
 */
object DefaultIdentityProvider : PropertyProvider
