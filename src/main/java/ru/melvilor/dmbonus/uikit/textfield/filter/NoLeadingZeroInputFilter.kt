package ru.melvilor.dmbonus.uikit.textfield.filter

import android.text.InputFilter
import android.text.Spanned

/** Refuses an edit that would leave the field's text starting with a zero. */
class NoLeadingZeroInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        // null keeps the edit as typed; returning the replaced range cancels it.
        return if (result.startsWith('0')) dest.subSequence(dstart, dend) else null
    }
}
