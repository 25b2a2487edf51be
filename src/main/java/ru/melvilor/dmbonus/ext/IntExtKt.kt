/*
 * Null-to-zero helpers for Int, plus a top-level form for Java callers.
 */
@file:JvmName("IntExtKt")

package ru.melvilor.dmbonus.ext

const val ZERO_INT = 0
const val DEFAULT_INT = 0

inline fun Int?.orZeroInt(): Int = this ?: ZERO_INT

@JvmName("orZeroIntOf")
fun orZeroInt(value: Int?): Int = value.orZeroInt()
