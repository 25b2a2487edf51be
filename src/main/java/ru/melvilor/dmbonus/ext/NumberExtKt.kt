@file:JvmName("NumberExtKt")

package ru.melvilor.dmbonus.ext

/** A null number becomes zero of its own type. */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

/** The number as a Long; null gives 0. */
fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L

/** The string read as a Long; null or a string that is no number gives 0. */
fun String?.toLongOrZero(): Long = this?.toLongOrNull() ?: 0L
