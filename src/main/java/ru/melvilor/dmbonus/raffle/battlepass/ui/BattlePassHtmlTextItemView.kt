/*
 * Renders a BattlePassHtmlTextItem.State as HTML text in a view that fills its parent's width and
 * wraps its height. bind must run before any link tap, because the click listener set in init
 * reads the lateinit state. bind stores the state, sizes and pads the view, parses the HTML, adds
 * spans so links lose their underline but keep their color, then applies typeface, size and
 * colors.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.applyWidth
import ru.melvilor.dmbonus.uikit.dmtextview.DmHtmlTextView

class BattlePassHtmlTextItemView(context: Context) : DmHtmlTextView(context, null, 0) {

    lateinit var state: BattlePassHtmlTextItem.State

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Forwards link taps to the bound state
        setOnClickATagListener { _, _, href ->
            if (href != null) {
                state.onLinkClick(href)
            }
            // Returns true for every tap, whether or not an href was found.
            true
        }
    }

    fun bind(
        state: BattlePassHtmlTextItem.State
    ) {
        this.state = state
        applyWidth(state.width.value, this)
        applyPadding(this, state.padding)
        setHtml(state.text)
        // Copies the rendered text so extra spans can be added to the copy.
        val spannable = SpannableString(text)
        val spans: Array<URLSpan> = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val start: Int = spannable.getSpanStart(span)
            val end: Int = spannable.getSpanEnd(span)
            // Each URLSpan range also gets a NonUnderlineSpan with flags 0, which turns off the
            // underline over the same start and end.
            spannable.setSpan(
                NonUnderlineSpan(),
                start,
                end,
                0
            )
        }
        // Puts back the copy that now carries the added spans.
        setText(spannable)
        // A null textTypeface still calls setTypeface, passing null.
        setTypeface(
            state.textTypeface?.let { ResourcesCompat.getFont(context, it) }
        )
        // Size, text color and link color are set only when present, so a null keeps the value the
        // view already had.
        state.textSize?.let { setTextSize(it) }
        state.textColor?.getColor(context)?.let { setTextColor(it) }
        state.linkColor?.getColor(context)?.let { setLinkTextColor(it) }
    }

    /**
     * Extends UnderlineSpan but clears isUnderlineText on the paint when drawn.
     */
    class NonUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
        }
    }
}
