/*
 * Appends a newline, then a second newline wrapped in its own AbsoluteSizeSpan of size via
 * applySizeSpan.
 */
package ru.melvilor.dmbonus.utils.span

import android.text.SpannableStringBuilder

class SizedNewlineAction(private val size: Int): (SpannableStringBuilder)->Unit {
    override fun invoke(builder: SpannableStringBuilder) {
        builder.append('\n')
        builder.applySizeSpan(size = this.size, NewlineAppendAction())
    }
}
