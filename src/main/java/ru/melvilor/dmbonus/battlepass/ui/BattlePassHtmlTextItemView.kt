/*
 * Renders the HTML text item. bindState applies width and padding, sets the HTML, then removes
 * link underlines and applies the optional font, size and colors. Link taps go through the
 * listener registered in init to the onLinkClick of the most recently bound state.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.dmtextview.DmHtmlTextView

class BattlePassHtmlTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmHtmlTextView(
    context,
    attrs,
    defStyleAttr
),
    BattlePassHtmlTextItem.View {

    private var state: BattlePassHtmlTextItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        updateClickListener()
    }


    // Replaces the underline of every link with a span that draws none.
    private fun removeUnderline(tv: TextView) {
        val s = SpannableString(tv.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            // The URLSpan stays in place, so links remain clickable; only the underline is no
            // longer drawn.
            s.setSpan(NonUnderlineSpan(), start, end, 0)
        }
        tv.text = s
    }

    private fun updateClickListener() {
        // The listener returns true only for a non-null href. A null href gives null == true,
        // which is false. A non-null href returns true even before the first bind, when state is
        // null and no callback runs.
        setOnClickATagListener { _, _, href ->
            href?.let {
                state?.onLinkClick?.invoke(it)
                true
            } == true
        }
    }

    override fun bindState(state: BattlePassHtmlTextItem.State) {
        this.state = state

        setWidth(state.width.value, this)
        setPaddingOrSkip(state.padding)
        setHtml(state.text)
        // This must come after setHtml, which produces the new text whose URL spans this pass
        // covers.
        removeUnderline(this)
        // Unlike the other optional fields, a null textTypeface is not skipped: the typeface is
        // reset to null.
        typeface = state.textTypeface?.let { ResourcesCompat.getFont(context, it) }
        // Kotlin's textSize setter calls setTextSize(float), which reads the value as sp.
        state.textSize?.let { textSize = it }
        state.textColor?.let { setTextColor(it.getColor(context)) }
        state.linkColor?.let { setLinkTextColor(it.getColor(context)) }
    }


    /**
     * It keeps the UnderlineSpan type but turns the underline off when drawing.
     */
    class NonUnderlineSpan: UnderlineSpan() {
        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
        }
    }
}
