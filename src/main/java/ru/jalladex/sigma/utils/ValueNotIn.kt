/*
 * String operator that is true when the property equals none of the listed values.
 */
package ru.jalladex.sigma.utils

internal object ValueNotIn : StringOperator
