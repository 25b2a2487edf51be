package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

/** A null number becomes zero of its own type. */
fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L
