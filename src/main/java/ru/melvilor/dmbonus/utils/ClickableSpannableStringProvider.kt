package ru.melvilor.dmbonus.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

/** A text whose first occurrence of clickablePart answers a tap with onClick. */
class ClickableSpannableStringProvider {
    fun create(text: String, clickablePart: String, onClick: () -> Unit): Spannable = SpannableString(text).apply {
        val start = text.indexOf(clickablePart)
        if (start >= 0) setSpan(SpannableUtils.LinkClickSpan(onClick), start, start + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
