package ru.melvilor.dmbonus.authorization.presentation.bonus.select

/** The number as a Long; null gives 0. */
fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L

/** The string read as a Long; null or a string that is no number gives 0. */
fun String?.toLongOrZero(): Long = this?.toLongOrNull() ?: 0L
