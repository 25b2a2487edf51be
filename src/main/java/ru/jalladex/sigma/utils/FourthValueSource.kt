package ru.jalladex.sigma.utils

/**
 * Singleton NumericOperator, told apart from the others only by its identity.
 */
internal object FourthValueSource : NumericOperator
