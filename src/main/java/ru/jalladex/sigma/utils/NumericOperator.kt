/*
 * Sealed family of operators that ConditionEvaluator evaluates by comparing values as floats.
 */
package ru.jalladex.sigma.utils

internal sealed interface NumericOperator : ConditionOperator
