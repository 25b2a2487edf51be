/*
 * Builder action that appends a single newline character to a SpannableStringBuilder.
 */
package ru.melvilor.dmbonus.utils.span

import android.text.SpannableStringBuilder

class NewlineAppendAction: (SpannableStringBuilder)->Unit {
    override fun invoke(builder: SpannableStringBuilder) {
        builder.append('\n')
    }
}
