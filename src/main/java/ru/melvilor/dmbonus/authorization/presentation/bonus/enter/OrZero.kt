package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

/** A null number becomes zero of its own type. */
fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

/** Unboxes a nullable number, a null giving zero of its own type. */
fun Int?.unboxOrZero(): Int = this ?: 0

fun Long?.unboxOrZero(): Long = this ?: 0L

fun Float?.unboxOrZero(): Float = this ?: 0f

fun Double?.unboxOrZero(): Double = this ?: 0.0

val Double?.unboxOrZero: Double
    get() = this ?: 0.0
