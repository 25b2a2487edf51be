/*
 * String operator that ConditionEvaluator treats as the negation of a lowercase prefix match.
 */
package ru.jalladex.sigma.utils

internal object DefaultStorageProvider : StringOperator
