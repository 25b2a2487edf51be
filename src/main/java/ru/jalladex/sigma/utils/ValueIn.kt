/*
 * String operator that is true when the property equals any listed condition value.
 */
package ru.jalladex.sigma.utils

internal object ValueIn : StringOperator
