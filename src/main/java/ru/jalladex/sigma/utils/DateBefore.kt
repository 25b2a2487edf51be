/*
 * String operator that is true when the parsed property date is strictly earlier.
 */
package ru.jalladex.sigma.utils

internal object DateBefore : StringOperator
