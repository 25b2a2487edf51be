/*
 * String operator that is true when the lowercased property contains the single condition value.
 */
package ru.jalladex.sigma.utils

internal object Contains : StringOperator
