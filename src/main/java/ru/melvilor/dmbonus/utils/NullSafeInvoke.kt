/*
 * Helpers that run a block only when every argument is non-null and otherwise return null without
 * calling it. withNonNull3, withNonNull2, withNonNull5 and the safeLet pair do the checks
 * themselves. The withNonNull overloads and the block-first withNonNull2 forward to them and
 * differ only in argument order. DelegateBinder repeats these forms with its own safeLet copies,
 * which its members call instead of the top-level ones.
 */
@file:JvmName("NullSafeInvokeKt")

package ru.melvilor.dmbonus.utils

import android.os.Parcelable

/**
 * R is non-null, so a null result can only mean an argument was null; the function is not inline,
 * so the block cannot return from its caller.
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
 * Inline with an unbounded R, so a block that returns null cannot be told apart from a skipped
 * call.
 */
inline fun <T1 : Any, T2 : Any, R> withNonNull2(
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

/** [withNonNull2] on the first value, as an extension (UnavailableDeliveryView). */
@JvmName("withNonNull2On")
inline fun <T1 : Any, T2 : Any, R> T1?.withNonNull2(p2: T2?, block: (T1, T2) -> R): R? = withNonNull2(this, p2, block)

/** [withNonNull2] in the form its callers write it, the block first. */
inline fun <T1 : Any, T2 : Any, R : Any> withNonNull2(block: (T1, T2) -> R, p1: T1?, p2: T2?): R? =
    withNonNull2(p1, p2, block)

/**
 * Runs the block only when all five values are present and returns nothing, so callers cannot tell
 * whether it ran.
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

/** The action runs only when both values are non-null; otherwise the result is null. */
inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, action: (A, B) -> R): R? =
    if (a != null && b != null) action(a, b) else null

inline fun <A : Any, B : Any, C : Any, R> safeLet(a: A?, b: B?, c: C?, action: (A, B, C) -> R): R? =
    if (a != null && b != null && c != null) action(a, b, c) else null

fun <A : Any, B : Any, C : Any, R> withNonNull(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? = safeLet(a, b, c, block)

fun <A : Any, B : Any, R> withNonNull(block: (A, B) -> R, a: A?, b: B?): R? = safeLet(a, b, block)

fun <A : Any, B : Any, R> withNonNull(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

/** The same null-safe calls in the forms the screen delegates use. */
object DelegateBinder {
    fun <A : Any, B : Any, R> letIfAllNotNull(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

    fun <A : Any, B : Any, C : Any, R> letIfAllNotNull(a: A?, b: B?, c: C?, block: (A, B, C) -> R): R? =
        safeLet(a, b, c, block)

    fun <A : Any, B : Any, R> letNotNull(block: (A, B) -> R, a: A?, b: B?): R? = safeLet(a, b, block)

    fun <A : Any, B : Any, R> invokeIfAllNotNull(block: (A, B) -> R, a: A?, b: B?): R? = safeLet(a, b, block)

    // Inside the object this shadows the top-level safeLet, so the members above resolve to this
    // copy.
    fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, action: (A, B) -> R): R? =
        if (a != null && b != null) action(a, b) else null

    fun <A : Any, B : Any, C : Any, R> safeLet(a: A?, b: B?, c: C?, action: (A, B, C) -> R): R? =
        if (a != null && b != null && c != null) action(a, b, c) else null
}
