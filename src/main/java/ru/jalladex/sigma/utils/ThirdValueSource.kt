package ru.jalladex.sigma.utils

/**
 * NumericOperator singleton with no body; behaviour comes from the interface.
 */
internal object ThirdValueSource : NumericOperator
