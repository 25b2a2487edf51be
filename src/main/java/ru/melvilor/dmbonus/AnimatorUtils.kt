/*
 * Unwraps the current animated value of a ValueAnimator and fails when the animator or its value
 * is null, so callers receive a non-null Any.
 */
package ru.melvilor.dmbonus

import android.animation.ValueAnimator
import kotlin.jvm.internal.Intrinsics

fun requireAnimatedValue(animator: ValueAnimator, parameterName: String, nullMessage: String): Any {
    // The parameter name doubles as the failure message for a null animator.
    Intrinsics.checkNotNullParameter(animator, parameterName)
    val animatedValue = animator.animatedValue
    Intrinsics.checkNotNull(animatedValue, nullMessage)
    return animatedValue
}
