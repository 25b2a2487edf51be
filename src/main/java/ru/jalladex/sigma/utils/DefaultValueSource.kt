package ru.jalladex.sigma.utils

/**
 * Empty-bodied singleton; every NumericOperator member must have a default.
 */
internal object DefaultValueSource : NumericOperator
