/*
 * An HtmlTextView that calls TextSizeUtils.adjustTextSize after attaching to a window, after each
 * text appearance change and after each explicit text size change. Each call passes the current
 * flag and stores the returned value, so the helper decides whether later calls still need to
 * adjust.
 */
package ru.melvilor.dmbonus.uikit.dmtextview

import android.content.Context
import android.util.AttributeSet
import org.sufficientlysecure.htmltextview.HtmlTextView

open class DmHtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    HtmlTextView(context, attrs, defStyleAttr) {

    /**
     * Starts true; from then on it only holds the last value returned by adjustTextSize.
     */
    private var isNeedCorrectTextSize = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
    }

    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)

        isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
    }

    @Deprecated("Deprecated in Java")
    override fun setTextAppearance(context: Context?, resId: Int) {
        super.setTextAppearance(context, resId)

        isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
    }

    /**
     * Covers setTextSize(Float) too, because that overload delegates to this one.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)

        isNeedCorrectTextSize = TextSizeUtils.adjustTextSize(this, isNeedCorrectTextSize)
    }
}
