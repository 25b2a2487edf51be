/*
 * Renders a deep discount card with a timer frame and a description. A long description is cut to
 * a fixed height under a gradient, with a show-more button. bindState stores the state and binds
 * the timer, then either opens the block for an empty description or, after layout, caps or
 * expands it. Tapping show-more expands the text and clears isCollapsed on the stored state.
 */
package ru.melvilor.dmbonus.catalog.ui.deepdiscount

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import ru.melvilor.dmbonus.catalog.databinding.DeepDiscountViewBinding
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class DeepDiscountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DeepDiscountItem.View {

    private val binding: DeepDiscountViewBinding

    private val gradientDrawable: Drawable?

    init {
        // Inflating with this as parent attaches the layout's children straight into this
        // LinearLayout.
        binding = DeepDiscountViewBinding.inflate(LayoutInflater.from(context), this)
        gradientDrawable = ContextCompat.getDrawable(context, R.drawable.ic_deep_discount_gradient)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WRAP_CONTENT)
        orientation = VERTICAL
        setBackgroundColor(getColorCompat(R.color.base_light4))
        setPaddingOrSkip(DpRectPresets.presetRect055)

        // Lets link spans inside the description respond to taps.
        binding.descText.movementMethod = LinkMovementMethod.getInstance()
        binding.showMore.setOnClickListener {
            expandView()
            // Safe calls cover a tap before the first bind, when state is still null.
            state?.isCollapsed = false
            state?.showMoreClicked?.invoke()
        }
    }

    private var state: DeepDiscountItem.State? = null

    /**
     * Undoes the collapsed look by dropping the gradient, hiding the button and releasing the
     * height cap.
     */
    private fun expandView() {
        with(binding) {
            textGradient.foreground = null
            showMore.isVisible = false
            showMoreContainer.setHeight(WRAP_CONTENT)
        }
    }

    override fun bindState(state: DeepDiscountItem.State) {
        this.state = state
        with(binding) {
            imageFrame.bindState(state.timerState)
            if (state.descText.isNullOrEmpty()) {
                textGradient.isVisible = false
                showMore.isVisible = false
                showMoreContainer.setHeight(WRAP_CONTENT)
            } else {
                // The appearance is set first because getTextMetricsParams reads the current text
                // style for measuring.
                descText.setTextAppearance(R.style.Regular_100_BaseDark)
                descText.setTextFuture(
                    PrecomputedTextCompat.getTextFuture(
                        state.descText.trim(), TextViewCompat.getTextMetricsParams(descText), null
                    )
                )
                textGradient.isVisible = true
                showMore.isVisible = true

                // Collapse long text behind the gradient once it has been laid out.
                descText.post {
                    val lineCount = descText.lineCount
                    // This estimates the full text height, for example 12 lines of 24 px give 288
                    // px, which is then compared with MAX_HEIGHT.
                    val height = lineCount * descText.lineHeight

                    if (state.isCollapsed && height > MAX_HEIGHT) {
                        textGradient.foreground = gradientDrawable
                        showMoreContainer.setHeight(MAX_HEIGHT)
                        showMore.isVisible = true
                    } else {
                        expandView()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Same value as ViewGroup.LayoutParams.WRAP_CONTENT.
         */
        private const val WRAP_CONTENT = -2
        /**
         * Converts 260 dp to pixels; 260.dp.value is simply the Float 260.
         */
        private val MAX_HEIGHT = dpToPx(260.dp.value)
    }
}
