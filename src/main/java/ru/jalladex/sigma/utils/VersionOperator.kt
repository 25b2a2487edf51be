/*
 * Sealed family of operators that ConditionEvaluator evaluates by comparing parsed version
 * strings.
 */
package ru.jalladex.sigma.utils

internal sealed interface VersionOperator : ConditionOperator
