package ru.jalladex.sigma.utils

/**
 * Singleton StringOperator with no body; all members come from the interface.
 */
internal object DefaultIdentityProvider : StringOperator
