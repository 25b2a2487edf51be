package ru.melvilor.dmbonus.utils.domain.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

object TextSpans {

    /**
     * Clicks run onClickListener; since drawing is untouched, the link looks like plain text.
     */
    class ClickableLinkSpan(private val onClickListener: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            onClickListener()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Leaves the paint unchanged: no link color and no underline.
        }
    }
}
