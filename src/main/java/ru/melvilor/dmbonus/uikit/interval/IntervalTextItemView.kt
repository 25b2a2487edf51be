/*
 * Hosts an IntervalTextSwitcher with two DmTextView children and applies an IntervalTextItem.State
 * to it. bindState sets the host's width and padding, then the flip interval, then styles both
 * children, and finally supplies the text. A list of texts starts flipping, while a lone text
 * stops flipping and shows only that string. The switcher is built once in init, so every later
 * bind reuses the same two text views.
 */
package ru.melvilor.dmbonus.uikit.interval

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.getDimensionPx
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTextStyle

class IntervalTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IntervalTextItem.View {

    private var switcher: IntervalTextSwitcher? = null

    init {
        // Gives the view wrap-content params up front; bindState later replaces the width from the
        // state through setWidth.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        createIntervalSwitcher()
    }

    private fun createIntervalSwitcher() {
        switcher = IntervalTextSwitcher(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // setFactory calls this factory twice, giving the switcher exactly two text views to
            // alternate between.
            setFactory(::createTextView)
        }.also(::addView)
    }

    private fun createTextView(): DmTextView {
        return DmTextView(context)
    }

    private fun updateStyleChild(state: IntervalTextItem.State) {
        // Both children get the same style so incoming and outgoing text match during the fade;
        // null fields are skipped, keeping whatever an earlier bind set.
        switcher?.child?.forEach { view ->
            state.textColorValue?.let { view.setTextColor(it.getColor(context)) }
            state.textSizeResId?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPx(it).toFloat()) }
            state.textStyle?.let { view.setTextStyle(it) }
            view.gravity = state.gravity
            state.ellipsize?.let { view.ellipsize = it }
            // A false flag turns nothing off, so hyphenation set by a previous bind stays in
            // place.
            if (state.isBreakingStrategy) {
                view.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    view.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                }
            }
            state.maxLines?.let {
                view.maxLines = it
                // setLines also fixes the height, so with maxLines 2 a one-line text still takes
                // two lines of space.
                view.setLines(it)
            }
        }
    }

    private fun updateValueChild(state: IntervalTextItem.State) {
        // A non-null list wins over text even when empty, and an empty list shows an empty string;
        // if both are null, the current text and flipping state are left as they were.
        if (state.texts != null) {
            switcher?.setTexts(state.texts)
            switcher?.startFlipping()
        } else {
            state.text?.let {
                switcher?.stopFlipping()
                switcher?.setTexts(listOf(it))
            }
        }
    }

    override fun bindState(state: IntervalTextItem.State) {
        setWidth(state.width.value, this)
        setPaddingOrSkip(this, state.padding)
        // Set before updateValueChild so that the flipping it starts uses the new interval.
        switcher?.flipInterval = state.interval
        updateStyleChild(state)
        updateValueChild(state)
    }
}
