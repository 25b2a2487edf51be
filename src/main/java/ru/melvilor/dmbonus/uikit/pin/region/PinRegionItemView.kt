/*
 * Renders a region map pin as either an expanded label or a minimized marker inside a wrap-content
 * frame. bindState clears the frame, picks the layout from the state's type, and adds that
 * layout's root as the only child. Each layout's binding is inflated on first use and kept in a
 * field, so later binds reuse it instead of inflating again, while the expanded layout has its
 * text rebuilt on every bind.
 */
package ru.melvilor.dmbonus.uikit.pin.region

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.databinding.UikitPinRegionExpandedItemViewBinding
import ru.melvilor.dmbonus.uikit.databinding.UikitPinRegionMinimizedItemViewBinding
import ru.melvilor.dmbonus.zoo.R

class PinRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PinRegionItem.View {

    private var pinRegionExpandedItemBinding: UikitPinRegionExpandedItemViewBinding? = null
    private var pinRegionMinimizedItemBinding: UikitPinRegionMinimizedItemViewBinding? = null

    /**
     * Wraps the text in its own string so the style's text appearance and the color cover exactly
     * its characters, then appends it after whatever the builder already holds.
     */
    private fun SpannableStringBuilder.appendText(text: String, styleId: Int, colorRes: Int) {
        SpannableString(text).also {
            it.setSpan(TextAppearanceSpan(context, styleId), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setSpan(ForegroundColorSpan(getColorCompat(colorRes)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }.also { append(it) }
    }

    private fun getPinRegionExpandedView(type: PinRegionItem.Type.Expanded): View {
        return (pinRegionExpandedItemBinding ?: UikitPinRegionExpandedItemViewBinding.inflate(getLayoutInflater())).also { binding ->
            val text = SpannableStringBuilder().apply {
                // An empty title is skipped along with its line break, which leaves only the count
                // text.
                if (type.title.isNotEmpty()) {
                    // Records where the title starts so the bold span covers just the title; for
                    // example, a 6-character title at offset 0 spans 0 to 6.
                    val titleStart = length
                    appendText(type.title, R.style.Bold_70B, R.color.primary)
                    setSpan(StyleSpan(Typeface.BOLD), titleStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append('\n')
                }
                appendText(type.countText, R.style.Regular_60, R.color.base_normal)
            }
            binding.uikitPinRegionExpandedTitle.text = SpannedString(text)
        }.also { pinRegionExpandedItemBinding = it }.root
    }

    private fun getPinRegionMinimizedView(type: PinRegionItem.Type.Minimized): View {
        return (pinRegionMinimizedItemBinding ?: UikitPinRegionMinimizedItemViewBinding.inflate(getLayoutInflater()))
            .also { pinRegionMinimizedItemBinding = it }.root
    }

    override fun bindState(state: PinRegionItem.State) {
        // Clears the previous child, so switching between expanded and minimized never leaves both
        // layouts in the frame.
        removeAllViews()
        val type = state.type
        val view = when(type) {
            is PinRegionItem.Type.Expanded -> getPinRegionExpandedView(type)
            is PinRegionItem.Type.Minimized -> getPinRegionMinimizedView(type)
        }
        addView(view)
    }

    init {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
