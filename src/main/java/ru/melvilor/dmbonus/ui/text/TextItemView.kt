/*
 * Draws a TextItem.State as a FrameLayout that wraps an inner FrameLayout, which in turn holds an
 * AppCompatTextView. The inner layout takes the background, click and foreground, and the outer
 * view takes the margins and the container color. bindState stores the state and then applies each
 * field. Most optional fields change the view only when they are non-null, so a value left by an
 * earlier bind stays when a later state leaves that field null.
 */
package ru.melvilor.dmbonus.ui.text

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.applyOffsets
import ru.melvilor.dmbonus.ext.applyTextAppearance
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.fromHtml

class TextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextItem.View {

    /**
     * This is assigned only in bindState, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: TextItem.State
        private set

    private val backgroundLayout: FrameLayout
    private val textView: AppCompatTextView

    init {
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        backgroundLayout = FrameLayout(context)
        backgroundLayout.layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(backgroundLayout)
        textView = AppCompatTextView(context)
        backgroundLayout.addView(textView)
    }

    override fun bindState(state: TextItem.State) {
        this.state = state
        setWidth(state.width, this)
        // In HTML mode, spannedText is turned into a String, so its spans are dropped, and the
        // result is parsed again as HTML.
        if (state.withHtml) {
            textView.text = if (state.spannedText != null) {
                fromHtml(state.spannedText.toString())
            } else {
                fromHtml(state.text)
            }
        } else {
            // Spanned text gets LinkMovementMethod so its links respond to taps. The plain-text
            // branch leaves whatever movement method an earlier bind set.
            state.spannedText?.let {
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = it
            } ?: run {
                textView.text = state.text
            }
        }
        // The appearance is applied before gravity and textColor, so a color given in the state
        // overrides the appearance's color.
        state.appearance?.let {
            textView.applyTextAppearance(it)
            textView.gravity
        }
        // If both fields are set, backgroundColor runs after backgroundResource and replaces it.
        state.backgroundRes?.let {
            backgroundLayout.setBackgroundResource(it)
        }
        state.backgroundColor?.let {
            backgroundLayout.setBackgroundColor(getColor(it))
        }
        state.gravity?.let {
            textView.gravity = it
        }
        // A null click leaves any earlier listener in place.
        state.click?.let { click ->
            backgroundLayout.setOnClickListener { click.invoke() }
        }
        // A foreground is set only when none exists, so the first non-null foregroundRes bound
        // stays in use.
        state.foregroundRes?.let {
            if (backgroundLayout.foreground == null) {
                backgroundLayout.foreground = ContextCompat.getDrawable(context, it)
            }
        }
        state.textColor?.let {
            textView.setTextColor(getColor(it))
        }
        // Padding goes on the inner layout and margins on this view. containerBackgroundColor is
        // non-null, so it is applied on every bind.
        backgroundLayout.applyOffsets(state.padding)
        applyOffsets(state.margins)
        setBackgroundColor(getColor(state.containerBackgroundColor))
    }
}
