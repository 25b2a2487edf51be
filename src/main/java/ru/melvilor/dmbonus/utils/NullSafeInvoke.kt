@file:JvmName("NullSafeInvokeKt")

package ru.melvilor.dmbonus.utils

import android.os.Parcelable

/**
 * The block runs only when all three are non-null. Otherwise it returns null without calling the
 * block.
 */
fun <T1 : Any, T2 : Any, T3 : Any, R: Any> withNonNull3(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    return when {
        p1 != null && p2 != null && p3 != null ->
            block(p1, p2, p3)
        else ->
            null
    }
}

/**
 * Same rule for two values. Because this is inline, the block may return from the caller.
 */
inline fun <T1 : Any, T2 : Any, R: Any> withNonNull2(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R
): R? {
    return when {
        p1 != null && p2 != null ->
            block(p1, p2)
        else ->
            null
    }
}

/**
 * If any argument is null, the block is skipped without any signal.
 */
inline fun <T1 : Any, T2 : Parcelable, T3 : Parcelable, T4 : Parcelable, T5 : Any> withNonNull5(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    p5: T5?,
    block: (T1, T2, T3, T4, T5) -> Unit
) {
    when {
        p1 != null && p2 != null && p3 != null && p4 != null && p5 != null ->
            block(p1, p2, p3, p4, p5)
    }
}
