/*
 * Shows a ButtonItem.State as a button built from a ButtonBackgroundView, a label, an icon and a
 * progress indicator. bindState normalizes the incoming state and stores it. It then runs four
 * update steps: root layout and padding, background shape and color, content container size, and
 * either the spinner or the text and icon. A touch listener on the background reads the stored
 * state again to drive the ripple, the pressed animation and the click or long-click callbacks
 * when the finger lifts. Until bindState has run, touches show only the ripple and no callback
 * fires.
 */
package ru.melvilor.dmbonus.uikit.button

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.runDebounced
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.databinding.UikitButtonViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx

@SuppressLint("ClickableViewAccessibility")
class ButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ButtonItem.View {

    private companion object {
        const val SETTING_TABULAR_NUMBER = "tnum"
        val END_MARGIN_CAPTION_EMPTY = Dp(0f).dpToPx()
        val END_MARGIN_CAPTION_FILLED = Dp(8f).dpToPx()
    }

    val binding =
            UikitButtonViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Replaces state.fill whenever the bound state is disabled, so every disabled button shares
     * one color pair.
     */
    private val disabledFill = ButtonItem.Fill(
        backgroundColor = ColorToken.Base.light2,
        textColor = ColorToken.Base.light1
    )

    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a long press from a tap; reset to 0
     * after each up.
     */
    private var actionDownTime: Long = 0

    var state: ButtonItem.State? = null
        private set

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Always returns true, so it consumes every event. The ripple is updated before the state
        // check, so it still animates when the button is disabled or loading.
        binding.buttonBackgroundCustom.setOnTouchListener { _, event ->
            binding.buttonBackgroundCustom.handleTouchEvent(event)
            state?.also { state ->
                if (state.isEnabled && !state.isLoading) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            binding.buttonBackgroundCustom.isPressed = true
                            actionDownTime = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            binding.buttonBackgroundCustom.isPressed = false
                            // Cancel only clears the pressed look; callbacks need an up event. A
                            // long-press handler that returns false lets the plain click fire too.
                            if (event.action == MotionEvent.ACTION_UP) {
                                if (!onActionLongClick(state)) {
                                    onActionClick(state)
                                }
                                actionDownTime = 0
                            }
                        }
                    }
                }
            }
            true
        }
        binding.buttonBackgroundCustom.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.drawable.button_animate_scale)
    }

    private fun onActionClick(state: ButtonItem.State) {
        // Both callbacks run inside one runDebounced block; onClickWithCoordinates receives the
        // background view's rectangle.
        runDebounced {
            state.onClick?.invoke(state)
            state.onClickWithCoordinates?.invoke(
                Rectangle.fromView(binding.buttonBackgroundCustom)
            )
        }
    }

    private fun onActionLongClick(state: ButtonItem.State): Boolean {
        val onLongClick = state.onLongClick
        // Example: with a 500 ms timeout and a down at t=1000, an up at t=1600 calls onLongClick.
        // An up at t=1300 returns false, so the click fires instead.
        return if (onLongClick != null &&
            System.currentTimeMillis() >= actionDownTime + ViewConfiguration.getLongPressTimeout()
        ) {
            onLongClick.invoke()
        } else false
    }

    private fun updateButtonBackground(state: ButtonItem.State) = with(binding) {
        // The shape is replaced before changeColor runs, because setCornerRadius and
        // setDefaultBackground swap the drawable that changeColor recolors.
        ButtonUtils.getButtonRadius(state.kind)?.let { radius ->
            buttonBackgroundCustom.setCornerRadius(radius)
        } ?: buttonBackgroundCustom.setDefaultBackground()

        // selectorColor is used only while enabled and non-null. Otherwise the fill's background
        // color is used; the fill's alpha applies in both cases.
        buttonBackgroundCustom.changeColor(getColor(state.selectorColor?.takeIf { state.isEnabled } ?: state.fill.backgroundColor), state.fill.alpha)
    }

    private fun updateButtonContainerParams(state: ButtonItem.State) = with(binding) {
        // Normal Medium buttons are forced to the preset size with bold text, as in bindState.
        val size = if (state.kind == ButtonItem.Kind.NORMAL && state.size is ButtonItem.Size.Medium) {
            ButtonItem.Size.Medium(DpRectPresets.presetRect128, TextStyleToken.Bold.f100)
        } else {
            state.size
        }

        buttonContentContainer.setPaddingOrSkip(size.paddings)

        val containerLayoutParams = buttonContentContainer.layoutParams as ViewGroup.LayoutParams
        if (containerLayoutParams is LayoutParams) {
            // With hasMinWidth, the minimum width equals the minimum height, so the content is at
            // least square. The limits apply only to ConstraintLayout params.
            containerLayoutParams.matchConstraintMinWidth = if (state.hasMinWidth) size.minHeight.dpToPx() else 0
            containerLayoutParams.matchConstraintMinHeight = size.minHeight.dpToPx()
        }
        // Reassigning the params requests a new layout, so the changed minimums take effect.
        buttonContentContainer.layoutParams = containerLayoutParams
    }

    private fun updateButtonContent(state: ButtonItem.State) = with(binding) {
        // While loading, only the spinner shows, tinted with the text color; the label and icon
        // keep their old content.
        buttonProgress.visibility = if (state.isLoading) VISIBLE else GONE
        when {
            state.isLoading -> {
                buttonText.visibility = GONE
                buttonIcon.visibility = GONE

                binding.buttonProgress.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(
                    getColor(state.fill.textColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
            else -> updateContent(state)
        }
    }

    private fun updateContent(state: ButtonItem.State) = with(binding) {
        buttonText.visibility = VISIBLE
        // Caps lines at 2: 5 becomes 2, while 1 and 2 pass through unchanged.
        buttonText.maxLines =
            if (state.textMaxLines <= 2) state.textMaxLines else 2

        // A positive counter is appended after a space, so text Cart with counter 3 shows Cart 3.
        // A null or 0 counter shows the text alone.
        buttonText.text = state.counter?.takeIf { it > 0 }?.let { "${state.text.orEmpty()} $it" } ?: state.text

        state.textStyle?.let {
            buttonText.setTextAppearance(it)
        } ?: run {
            buttonText.setTextStyle(state.size.baseTextAppearance)
        }

        buttonText.setTextColor(buttonText.getColor(state.fill.textColor))

        // tnum is the OpenType tabular-figures feature, which gives all digits equal widths.
        buttonText.fontFeatureSettings = if (state.isTabularNumber) SETTING_TABULAR_NUMBER else null

        // The icon keeps an 8 dp end gap from the label only when there is text.
        setMarginEndCompat(
            when (state.text.isNullOrEmpty()) {
                true -> END_MARGIN_CAPTION_EMPTY
                false -> END_MARGIN_CAPTION_FILLED
            },
            buttonIcon
        )

        // leadingIcon is preferred and iconRight is the fallback. hasIcon stays null when both are
        // missing, which hides the icon below.
        val hasIcon = (state.leadingIcon ?: state.iconRight)?.let { leadingIcon ->
            buttonIcon.load(leadingIcon)
            // Disabled icons get the disabled filter, enabled simple icons are tinted with the
            // text color, and all other icons are left unfiltered.
            buttonIcon.setColorFilter(when {
                !state.isEnabled -> ImageColorFilterState.Disabled(0.4f)
                state.isSimpleColorIcon -> ImageColorFilterState.TintMatrix(state.fill.textColor, true)
                else -> null
            })
            true
        }

        buttonIcon.visibility = when (hasIcon == true) {
            true -> VISIBLE
            else -> GONE
        }
    }

    private fun updateRootContainerParams(state: ButtonItem.State) {
        (layoutParams as ViewGroup.LayoutParams).run {
            // Reassigning the root params applies the width from state.width.
            this.width = state.width.value
            layoutParams = this
        }
        setBackgroundColor(getColor(state.containerBackgroundColor))

        setPaddingOrSkip(state.dmPadding)
    }

    override fun bindState(state: ButtonItem.State) {
        // Normal Medium buttons get a fixed preset size here, overriding the caller's size.
        val normalizedSize = if (state.kind == ButtonItem.Kind.NORMAL && state.size is ButtonItem.Size.Medium) {
            ButtonItem.Size.Medium(DpRectPresets.presetRect128, TextStyleToken.Bold.f100)
        } else {
            state.size
        }

        // The stored copy, with disabledFill when disabled, is what the touch listener reads
        // later.
        // enabled, useProgress and value (the goods card's names) count as isEnabled, isLoading and text.
        val isEnabled = state.isEnabled && state.enabled
        this.state = state.copy(
            isEnabled = isEnabled,
            isLoading = state.isLoading || state.useProgress,
            text = state.text ?: state.value,
            fill = if (isEnabled) state.fill else disabledFill,
            size = normalizedSize
        )

        // Every step receives the stored, normalized copy, not the raw argument, so the disabled
        // fill and merged flags reach the views.
        this.state.let {
            updateRootContainerParams(it as ButtonItem.State)
            updateButtonBackground(it)
            updateButtonContainerParams(it)
            updateButtonContent(it)
        }
    }

    /**
     * Returns the label as displayed, including any appended counter.
     */
    fun getText(): CharSequence? {
        return binding.buttonText.text
    }
}
