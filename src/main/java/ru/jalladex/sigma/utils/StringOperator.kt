/*
 * Sealed family of operators that ConditionEvaluator evaluates by lowercase text or date matching.
 */
package ru.jalladex.sigma.utils

internal sealed interface StringOperator : ConditionOperator
