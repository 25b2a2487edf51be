/*
 * Shows a short description that expands to a longer body, with the change animated. Each
 * bindState call applies padding, then the text, then the button. The first time text is set it
 * appears at once. After that, the new text's height is measured with StaticLayout and the
 * TextView's height is animated from its current value to that height, while the arrow rotates at
 * the same time. Tapping the button calls onExpand, and the caller must bind a new State for the
 * view to change.
 */
package ru.melvilor.dmbonus.ui.promoconditions

import android.animation.ValueAnimator
import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnStart
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.zoo.R

class PromoConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PromoConditions.View {

    private val text: TextView
    private val button: TextView
    private val buttonContaner: LinearLayout
    private val arrowImage: ImageView
    private var isInitialBind: Boolean = true
    private var textAnimator: ValueAnimator? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.promo_conditions_view, this, true)
        text = findViewById(ru.melvilor.dmbonus.ui.R.id.text)
        button = findViewById(ru.melvilor.dmbonus.ui.R.id.button)
        buttonContaner = findViewById(ru.melvilor.dmbonus.ui.R.id.button_container)
        arrowImage = findViewById(ru.melvilor.dmbonus.ui.R.id.arrow_image)
        // Makes links inside the CharSequence respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindArrowWithAnimation(isExpanded: Boolean) {
        // Starting from the current rotation lets a reversal midway continue from where the arrow
        // is; 0° means expanded and 180° means collapsed.
        ValueAnimator.ofFloat(arrowImage.rotation, if (isExpanded) 0f else 180f).apply {
            duration = TEXT_EXPAND_ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                arrowImage.rotation = valueAnimator.animatedValue as Float
            }
        }.start()
    }

    private fun bindButton(state: PromoConditions.State) {
        if (state.body != null) {
            buttonContaner.makeVisible()
            buttonContaner.setOnClickListener {
                // The lambda keeps the State from this bind, so the toggle only flips correctly
                // once the caller binds the new state.
                state.onExpand(!state.isExpanded)
            }
            button.text = context.getString(if (state.isExpanded) R.string.show_less else R.string.more_details)
            // After the first bind, the arrow turns only through the animation started in
            // bindTextWithAnimation.
            if (isInitialBind) {
                arrowImage.rotation = if (state.isExpanded) 0f else 180f
            }
        } else {
            buttonContaner.makeGone()
        }
    }

    private fun bindText(state: PromoConditions.State) {
        val correctText = if (state.isExpanded && state.body != null) state.body else state.description
        // An empty TextView means the text has never been set, so it is filled without animation;
        // an empty description keeps this path.
        if (text.text.isNullOrEmpty()) {
            text.text = correctText
        } else {
            bindTextWithAnimation(correctText, state.isExpanded)
        }
    }

    private fun bindTextWithAnimation(newText: CharSequence, isExpanded: Boolean) {
        val newHeight = calculateTextHeight(newText)
        val startValue = text.height
        // Cancelling stops two animators from fighting over the height; the new one starts from
        // text.height, which may be partway through.
        textAnimator?.cancel()
        textAnimator = ValueAnimator.ofInt(startValue, calculateTextHeight(newText)).apply {
            duration = TEXT_EXPAND_ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                // On expand, the longer text is put in on the frame at the start height, so the
                // growing box reveals it. For example, going from 60 to 200 px, the text swaps at
                // 60.
                if (isExpanded && animatedValue == startValue) {
                    text.text = newText
                }
                // On collapse, the old text stays until the height reaches the new, smaller value,
                // and only then is it swapped.
                if (!isExpanded && animatedValue == newHeight) {
                    text.text = newText
                }
                text.updateLayoutParams {
                    height = animatedValue
                }
            }
            doOnStart {
                bindArrowWithAnimation(isExpanded)
            }
        }.also { it.start() }
    }

    /**
     * Measures at the TextView's current width with no extra font padding, so the height matches
     * the laid-out line height.
     */
    private fun calculateTextHeight(newText: CharSequence): Int = StaticLayout.Builder
        .obtain(newText, 0, newText.length, text.paint, text.width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setIncludePad(false)
        .build().height

    override fun bindState(state: PromoConditions.State) {
        setPaddingOrSkip(state.dmPadding)
        bindText(state)
        bindButton(state)
        // From here on, bindText animates changes and bindButton leaves the arrow to the
        // animation.
        isInitialBind = false
    }

    companion object {
        private const val TEXT_EXPAND_ANIMATION_DURATION = 500L
    }
}
