/*
 * String operator that is true when the parsed property date is strictly later.
 */
package ru.jalladex.sigma.utils

internal object DateAfter : StringOperator
