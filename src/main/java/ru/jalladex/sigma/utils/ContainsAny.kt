/*
 * String operator that matches when the property contains any of the listed values.
 */
package ru.jalladex.sigma.utils

internal object ContainsAny : StringOperator
