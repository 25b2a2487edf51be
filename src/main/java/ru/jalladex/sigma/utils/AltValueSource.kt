package ru.jalladex.sigma.utils

/**
 * Shared NumericOperator singleton; it declares nothing beyond the interface.
 */
internal object AltValueSource : NumericOperator
