/*
 * Shows an onboarding tooltip card: a rounded content panel with a styled title and caption, a
 * close control and a narrow button. The close and button taps forward to callbacks on the stored
 * state. bindState stores the state, applies paddings and elevation, builds the text, rebinds the
 * button with the state's caption and finally sets the root width. Callbacks read the stored state
 * at tap time, so taps do nothing until bindState has run once.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.item

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.databinding.UikitBoardingTooltipItemViewBinding
import ru.melvilor.dmbonus.utils.toPx

class BoardingTooltipItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BoardingTooltipItem.View {

    /**
     * Null until the first bindState, which turns both close and button taps into no-ops until
     * then.
     */
    private var state: BoardingTooltipItem.State? = null

    private val binding = UikitBoardingTooltipItemViewBinding.inflate(getLayoutInflater(), this)

    private val backgroundColorInt = getColor(ColorToken.Surface.primary)

    private val rootBackgroundColorInt = getColor(ColorToken.Companion.transparent)

    /**
     * Template state: bindState copies it with each new caption, so the id, fill, size and click
     * routing stay the same across binds.
     */
    private val buttonNarrowState = ButtonNarrowItem.State(
        id = "boarding_tooltip_button_narrow_item",
        caption = TextValueState(""),
        fill = ButtonNarrowItem.Fill.PRIMARY,
        size = ButtonNarrowItem.Size.LARGE.copy(defaultTextStyle = TextStyleToken.Bold.f135),
        onClick = {
            onClickButtonNarrow()
        },
    )

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.boardingTooltipClose.setClickAction {
            state?.onClickClose?.invoke()
        }
        // Android's setOnClickListener marks the view clickable even for a null listener, so taps
        // on the card are consumed instead of reaching views behind it.
        binding.boardingTooltipContent.setOnClickListener(null)
        // The root stays transparent so only the rounded content panel shows a colour.
        binding.root.setBackgroundColor(rootBackgroundColorInt)
        binding.boardingTooltipContent.setBackgroundColor(backgroundColorInt)
        setRoundedCornersDp(CONTENT_RADIUS, binding.boardingTooltipContent)
    }

    /**
     * The appearance span covers the whole piece before it is appended, so each piece keeps its
     * own style resource.
     */
    private fun SpannableStringBuilder.appendText(text: String, @StyleRes styleRes: Int) {
        append(
            SpannableString(text)
                .apply {
                    setSpan(
                        TextAppearanceSpan(context, styleRes),
                        0,
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        )
    }

    /**
     * Gives "title\ncaption" when a title exists, otherwise the caption alone. For title "Hi" and
     * caption "Tap", bold covers 0..2 and the newline at 2 stays unbolded because the span end is
     * exclusive.
     */
    private fun getText(state: BoardingTooltipItem.State): CharSequence {
        val title = state.title
        val stringBuilder = SpannableStringBuilder()
        with(stringBuilder) {
            if (title != null) {
                val start = stringBuilder.length
                StyleSpan(Typeface.BOLD).also {
                    appendText(title.text, title.style)
                    setSpan(it, start, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append('\n')
            }
            appendText(state.caption.text, state.caption.style)
        }
        // Returns an immutable copy of the builder.
        return SpannedString(stringBuilder)
    }

    private fun onClickButtonNarrow() {
        state?.onClickButtonNarrow?.invoke()
    }

    private fun setContent(state: BoardingTooltipItem.State) {
        val root = binding.root
        // The root must already have layout params, otherwise the cast fails.
        root.layoutParams = (root.layoutParams as ViewGroup.LayoutParams).apply {
            width = state.width.value
        }
    }

    override fun bindState(state: BoardingTooltipItem.State) {
        this.state = state
        setPaddingOrSkip(state.paddings)
        state.elevation?.also {
            // A margin of the same dp value on all sides is applied only when the converted pixel
            // value is nonzero.
            val elevation = it.toPx()
            binding.boardingTooltipContent.elevation = elevation.toFloat()
            if (elevation != 0) {
                binding.boardingTooltipContent.setMarginsOrSkip(DpRect(it, it, it, it))
            }
        }
        binding.boardingTooltipText.text = getText(state)
        binding.boardingTooltipNarrow.bindState(buttonNarrowState.copy(caption = TextValueState(state.buttonNarrowCaption)))
        setContent(state)
    }

    companion object {
        private val CONTENT_RADIUS = 16.dp
    }
}
