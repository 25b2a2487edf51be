/*
 * String operator that ConditionEvaluator treats as a lowercase prefix match on one value.
 */
package ru.jalladex.sigma.utils

internal object DefaultSdkProvider : StringOperator
