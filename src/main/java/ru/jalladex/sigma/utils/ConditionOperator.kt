/*
 * Root of the sealed operator hierarchy that ConditionEvaluator dispatches on by subtype.
 */
package ru.jalladex.sigma.utils

internal sealed interface ConditionOperator
