/*
 * Helpers that run a builder action and span whatever it appended with a dip-sized
 * AbsoluteSizeSpan.
 */
package ru.melvilor.dmbonus.utils.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

fun SpannableStringBuilder.appendSizedLine(size: Int) {
    applySizeSpan(size, SizedNewlineAction(size))
}

fun SpannableStringBuilder.applySizeSpan(size: Int, builderAction: (SpannableStringBuilder) -> Unit) {
    val span = AbsoluteSizeSpan(size, true)
    // Start is taken before the action so only appended text is spanned. INCLUSIVE_EXCLUSIVE lets
    // text inserted at the start join the span.
    val start = length
    builderAction(this)
    setSpan(
        span,
        start,
        length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
}

@JvmName("appendSizedLineTo")
fun appendSizedLine(builder: SpannableStringBuilder, size: Int) = builder.appendSizedLine(size)

/**
 * Appends one space spanned at size dp.
 */
fun SpannableStringBuilder.appendSpace(size: Int) {
    applySizeSpan(size) { it.append(' ') }
}
