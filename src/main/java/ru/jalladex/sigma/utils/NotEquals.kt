/*
 * String operator that is true when the property differs from the single condition value.
 */
package ru.jalladex.sigma.utils

internal object NotEquals : StringOperator
