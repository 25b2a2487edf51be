/*
 * String operator that matches dates sharing the same day, month and year.
 */
package ru.jalladex.sigma.utils

internal object DateSameDay : StringOperator
