/*
 * Renders one selectable radio row from a RadioItem.State, reusing the same inflated child views
 * across binds. bindState stores the state, applies paddings and minimum height, then setupViews
 * recomputes shared visibility, text, divider and chain constraints before a per-kind setter
 * configures the left or right radio button and that kind's icons, hint or buttons. Click
 * listeners are attached once in the constructor and read the stored state when a click arrives,
 * so they act on the latest bound state and do nothing while it is disabled or unbound. Text
 * without an explicit style gets a default style, and disabled items get the disabled text color.
 */
package ru.melvilor.dmbonus.uikit.radioitem

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitRadioItemViewBinding
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setButton
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class RadioItemView : ConstraintLayout, RadioItem.View {

    /**
     * Inflated once in the constructor with this view as parent; every setter works on these same
     * child views.
     */
    private val binding: UikitRadioItemViewBinding
    /**
     * Last bound state; null until the first bindState, so click handlers and setRadioButton do
     * nothing before then.
     */
    private var state: RadioItem.State? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = UikitRadioItemViewBinding.inflate(getLayoutInflater(), this)
        // Default params make the row as wide as its parent and as tall as its content.
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Listeners are installed only once and look up the current state when a click happens, so
        // rebinding needs no listener changes.
        setListeners()
    }

    /**
     * Forty percent of the measured width, for example 432 px for a 1080 px row; it is 0 before
     * measurement, which is why callers read it inside doOnPreDraw.
     */
    val hintAndButtonMaxWidth: Int
        get() = (measuredWidth * MAX_HINT_BUTTON_WIDTH_PERCENT).toInt()

    /**
     * Used only when an item supplies no style; only the disabled case replaces the base color
     * with the disabled text token.
     */
    private fun getDefaultTextStyleValue(
        isEnabled: Boolean,
        fontSize: Float = DEFAULT_FONT_SIZE,
        fontStyle: FontStyle
    ): TextStyleValue.Custom {
        return if(isEnabled) DEFAULT_STYLE.copy(
            size = fontSize,
            fontStyle = fontStyle
        ) else DEFAULT_STYLE.copy(
            color = ColorToken.Text.disabled,
            size = fontSize,
            fontStyle = fontStyle
        )
    }

    private fun loadRadioItemImage(
        imageView: ImageView,
        imageValue: ImageValue,
        isEnabled: Boolean,
        isIconTransparent: Boolean,
    ) {
        // Transparent with IMAGE_DISABLED_TRANSPARENT when disabled and transparent, Disabled when
        // only disabled, and no filter state when enabled.
        val state: ImageColorFilterState? = when {
            isIconTransparent && !isEnabled -> ImageColorFilterState.Transparent(IMAGE_DISABLED_TRANSPARENT)
            !isEnabled -> ImageColorFilterState.Disabled()
            else -> null
        }
        // A disabled resource icon is loaded without its own tint so the color filter applies
        val loadImage =
            if (imageValue is ImageValue.Url || (isEnabled || isIconTransparent)) imageValue
            else
                (imageValue as? ImageValue.Res)?.let { it.copy(it.component1(), null) } ?: imageValue
        // Example: a disabled Res icon with isIconTransparent false is loaded without its second
        // component and then gets the Disabled filter, while an enabled icon loads unchanged with
        // no filter state.
        imageView.load(loadImage)
        imageView.setColorFilter(state)
    }

    private fun setButtonIconKind(kind: RadioItem.Kind.ButtonIcon, isEnabled: Boolean) {
        with(binding){
            uikitRadioItemPinLeft.setRadioButton()
            // The nested button state is copied with the row's isEnabled, so the row's flag
            // replaces the button's own.
            buttonIconRight.bindState(kind.state.copy(isEnabled = isEnabled))
        }
    }

    private fun setButtonKind(kind: RadioItem.Kind.Button, isEnabled: Boolean, isIconTransparent: Boolean) {
        with(binding) {
            uikitRadioItemPinLeft.setRadioButton()
            buttonNarrowRight.bindState(kind.button.copy(isEnabled = isEnabled))

            // Waits for the next draw so measuredWidth is known; each bind registers another
            // one-shot callback.
            doOnPreDraw {
                buttonNarrowRight.maxWidth = hintAndButtonMaxWidth
            }

            // Only loads the icon; its visibility and margins come from setupButtonKindViews.
            kind.trailingIcon?.let {
                loadRadioItemImage(radioItemTrailingIcon, it, isEnabled, isIconTransparent)
            }
        }
    }

    private fun setComplexKind(kind: RadioItem.Kind.Complex, isEnabled: Boolean, isIconTransparent: Boolean) {
        with(binding) {
            uikitRadioItemPinLeft.setRadioButton()
            kind.trailingIcon?.let {
                loadRadioItemImage(radioItemTrailingIcon, it, isEnabled, isIconTransparent)
            }
        }
    }

    private fun setHintKind(kind: RadioItem.Kind.Hint, isEnabled: Boolean, isIconTransparent: Boolean) {
        with(binding) {
            uikitRadioItemPinLeft.setRadioButton()

            // Visibility follows hint icon presence here as well as in setupHintKindViews; the
            // icon is loaded only when present.
            uikitRadioItemHintIcon.isVisible = if (kind.hintIcon != null) {
                loadRadioItemImage(uikitRadioItemHintIcon, kind.hintIcon, isEnabled, isIconTransparent)
                true
            }
            else {
                false
            }

            doOnPreDraw {
                uikitRadioItemHint.maxWidth = hintAndButtonMaxWidth
            }
            // A hint with no style of its own falls back to the bold default style.
            uikitRadioItemHint.load(
                kind.hint.copy(style = updateTextStyle(kind.hint.style, isEnabled, fontStyle = FontStyle.BOLD))
            )
        }
    }

    private fun setListeners() {
        with(binding) {
            // Clicks are only handled while the item is enabled
            fun View.setClickListenerWithCheck(action: (() -> Unit)?) {
                setClickAction {
                    if (state?.isEnabled == true) action?.invoke()
                }
            }

            // The elvis return skips the call if the state became null, so onClick always receives
            // a non-null state.
            root.setClickListenerWithCheck { state?.onClick?.invoke(state ?: return@setClickListenerWithCheck) }

            uikitRadioItemPinLeft.setClickListenerWithCheck { state?.onClick?.invoke(state ?: return@setClickListenerWithCheck) }

            uikitRadioItemPinRight.setClickListenerWithCheck { state?.onClick?.invoke(state ?: return@setClickListenerWithCheck) }

            // Only the Hint kind reacts to hint taps; for other kinds the cast gives null and
            // nothing runs.
            uikitRadioItemHint.setClickListenerWithCheck { (state?.kind as? RadioItem.Kind.Hint?)?.onClick?.invoke(state ?: return@setClickListenerWithCheck) }

            // Only a Complex kind's onClick is invoked here; with a Button kind the cast gives
            // null, so a tap on its trailing icon does nothing.
            radioItemTrailingIcon.setClickListenerWithCheck { (state?.kind as? RadioItem.Kind.Complex?)?.onClick?.invoke() }
        }
    }

    /**
     * The radio goes on the right; the description uses caption size and bold when unstyled, and
     * the caption button is bound without the row's isEnabled.
     */
    private fun setPaymentKind(kind: RadioItem.Kind.Payment, isEnabled: Boolean, isIconTransparent: Boolean) {
        with(binding) {
            uikitRadioItemPinRight.setRadioButton()

            kind.description?.let {
                uikitRadioItemDescription.load(
                    it.copy(style = updateTextStyle(it.style, isEnabled, DEFAULT_CAPTION_FONT_SIZE, FontStyle.BOLD))
                )
            }

            kind.leadingIcon?.let {
                loadRadioItemImage(uikitRadioItemLeadingIcon, it, isEnabled, isIconTransparent)
            }

            kind.button?.let {
                buttonNarrowCaption.bindState(it)
            }
        }
    }

    /**
     * The receiver decides which pin is shown: the other pin is hidden, the left pin is also
     * hidden for a disabled Complex item, and the right pin is hidden for Payment unless it is
     * enabled and hasRadio. Checked and enabled flags mirror the state.
     */
    private fun MaterialRadioButton.setRadioButton() {
        state?.let { state ->
            with(binding) {
                uikitRadioItemPinLeft.isVisible = id ==
                        uikitRadioItemPinLeft.id && !(state.kind is RadioItem.Kind.Complex && !state.isEnabled)
                uikitRadioItemPinRight.isVisible = id ==
                        uikitRadioItemPinRight.id && !(state.kind is RadioItem.Kind.Payment && !(state.isEnabled && state.kind.hasRadio))
            }

            setButton()

            isChecked = state.isSelected
            isEnabled = state.isEnabled

            // This cast requires the radio button's parent to be a FrameLayout, otherwise it
            // throws.
            with(layoutParams as FrameLayout.LayoutParams) {
                gravity = when (state.radioAlignment) {
                    RadioItem.RadioAlignment.Top -> Gravity.TOP
                    RadioItem.RadioAlignment.Center -> Gravity.CENTER_VERTICAL
                }
            }
        }
    }

    private fun setSimpleKind() {
        with(binding) {
            uikitRadioItemPinLeft.setRadioButton()
        }
    }

    private fun setSimpleTrailingKind() {
        with(binding) {
            uikitRadioItemPinRight.setRadioButton()
        }
    }

    /**
     * The binding parameter shadows the field; callers pass the same binding.
     */
    private fun setupButtonIconKindViews(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            buttonIconRight.isVisible = state.kind is RadioItem.Kind.ButtonIcon
        }
    }

    private fun setupButtonKindViews(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            buttonNarrowRight.isVisible = state.kind is RadioItem.Kind.Button
            // The trailing icon is shared by the Button and Complex kinds and is shown only when
            // that kind has one.
            radioItemTrailingIcon.isVisible =
                (state.kind is RadioItem.Kind.Button && state.kind.trailingIcon != null) ||
                    (state.kind is RadioItem.Kind.Complex && state.kind.trailingIcon != null)

            // Text container chain is packed next to the button, spread inside otherwise
            (root as? ConstraintLayout)?.let { layout ->
                ConstraintSet().apply {
                    // Cloning the current constraints first keeps every other constraint intact
                    // when only the chain style changes.
                    clone(layout)
                    setHorizontalChainStyle(
                        radioItemTextContainer.id,
                        if (state.kind is RadioItem.Kind.Button) ConstraintSet.CHAIN_PACKED
                        else ConstraintSet.CHAIN_SPREAD_INSIDE
                    )
                    applyTo(layout)
                }
            }

            with(radioItemTrailingIcon) {
                // Margin preset depends on which kind owns the trailing icon; the last preset is
                // used when the icon is hidden.
                setMarginRect(
                    when {
                        state.kind is RadioItem.Kind.Button && state.kind.trailingIcon != null ->
                            DpRectPresets.presetRect070
                        state.kind is RadioItem.Kind.Complex && state.kind.trailingIcon != null ->
                            DpRectPresets.presetRect009
                        else -> DpRectPresets.presetRect111
                    }
                )
            }
        }
    }

    private fun setupComplexKindViews(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            // The disable overlay appears only for a disabled Complex item.
            uikitRadioItemDisable.isVisible =
                (state.kind is RadioItem.Kind.Complex && !state.isEnabled)
        }
    }

    private fun setupDivider(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            uikitRadioItemDivider.apply {
                isVisible = state.hasDivider
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Payment rows start the divider at the text container's start; every other
                    // kind spans from the parent edge.
                    startToStart = when (state.kind) {
                        is RadioItem.Kind.Payment -> radioItemTextContainer.id
                        else -> ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
        }
    }

    private fun setupHintKindViews(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            uikitRadioItemHint.isVisible = state.kind is RadioItem.Kind.Hint
            uikitRadioItemHintIcon.isVisible = (state.kind is RadioItem.Kind.Hint && state.kind.hintIcon != null)
        }
    }

    private fun setupPaymentKindViews(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            // The right radio container shows for SimpleTrailing and for enabled Payment rows;
            // setRadioButton may still hide the pin inside it.
            radioBoxRightContainer.isVisible = (state.kind is RadioItem.Kind.SimpleTrailing) ||
                    (state.kind is RadioItem.Kind.Payment && state.isEnabled)
            uikitRadioItemLeadingIcon.isVisible = state.kind is RadioItem.Kind.Payment && state.kind.leadingIcon != null
            uikitRadioItemDescription.isVisible = state.kind is RadioItem.Kind.Payment && state.kind.description != null
            buttonNarrowCaption.isVisible = (state.kind is RadioItem.Kind.Payment && state.kind.button != null)
        }
    }

    private fun setupText(binding: UikitRadioItemViewBinding, state: RadioItem.State) {
        with(binding) {
            radioItemTitle.load(state.title.copy(style = updateTextStyle(state.title.style, state.isEnabled)))
            if (state.caption != null) {
                uikitRadioItemCaption.load(
                    state.caption.copy(
                        style = updateTextStyle(state.caption.style, state.isEnabled, fontSize = DEFAULT_CAPTION_FONT_SIZE)
                    )
                )
                // Link movement makes links in the caption clickable.
                uikitRadioItemCaption.movementMethod = (LinkMovementMethod.getInstance())
                uikitRadioItemCaption.visibility = View.VISIBLE
                // Raising the text container in z-order happens only when a caption is shown.
                radioItemTextContainer.bringToFront()
            }
            else {
                uikitRadioItemCaption.visibility = View.GONE
            }
        }
    }

    /**
     * Shared layout is reset from the new state before the per-kind setter in bindState adds
     * kind-specific content, so views of a previous kind are hidden first.
     */
    private fun setupViews(state: RadioItem.State) {
        with(binding) {
            radioItemTextContainer.setPaddingRect(state.kind.textContainerPaddings)
            setupDivider(this, state)
            setupText(this, state)
            setupHintKindViews(this, state)
            setupButtonKindViews(this, state)
            setupButtonIconKindViews(this, state)
            setupComplexKindViews(this, state)
            setupPaymentKindViews(this, state)
        }
    }

    /**
     * An explicit style is kept and only recolored to the disabled token when disabled; fontSize
     * and fontStyle affect only the default style. Example: an enabled hint with no style gets
     * base_dark, size 16 and bold.
     */
    private fun updateTextStyle(
        value: TextStyleValue?,
        isEnabled: Boolean,
        fontSize: Float = DEFAULT_FONT_SIZE,
        fontStyle: FontStyle = FontStyle.REGULAR,
    ): TextStyleValue = value?.let {
        if (!isEnabled) it + ColorToken.Text.disabled else it
    } ?: getDefaultTextStyleValue(isEnabled, fontSize, fontStyle)

    override fun bindState(state: RadioItem.State) {

        // Must be stored first because setRadioButton and the click listeners read this.state.
        this.state = state

        setPaddingOrSkip(state.paddings)
        minHeight = state.kind.minHeight

        setupViews(state)

        // Each of the seven kinds has its own setter, and only the setter that matches the kind
        // runs.
        when (state.kind) {
            is RadioItem.Kind.Simple -> setSimpleKind()
            is RadioItem.Kind.SimpleTrailing -> setSimpleTrailingKind()
            is RadioItem.Kind.Button -> setButtonKind(state.kind, state.isEnabled, state.isIconTransparent)
            is RadioItem.Kind.Hint -> setHintKind(state.kind, state.isEnabled, state.isIconTransparent)
            is RadioItem.Kind.ButtonIcon -> setButtonIconKind(state.kind, state.isEnabled)
            is RadioItem.Kind.Complex -> setComplexKind(state.kind, state.isEnabled, state.isIconTransparent)
            is RadioItem.Kind.Payment -> setPaymentKind(state.kind, state.isEnabled, state.isIconTransparent)
        }
    }

    private companion object {

        /**
         * Value handed to ImageColorFilterState.Transparent for disabled transparent icons.
         */
        private const val IMAGE_DISABLED_TRANSPARENT = 0.4f
        const val DEFAULT_CAPTION_FONT_SIZE = 14f
        const val DEFAULT_FONT_SIZE = 16f
        /**
         * Fraction of the row's measured width that the hint text and the narrow right button may
         * use.
         */
        const val MAX_HINT_BUTTON_WIDTH_PERCENT = 0.4

        /**
         * Base text style: base_dark color, 16 sp size, regular weight; disabled rows copy it with
         * the disabled token.
         */
        val DEFAULT_STYLE = TextStyleValue.Custom(
            color = ColorValue.Res(R.color.base_dark),
            size = DEFAULT_FONT_SIZE,
            fontStyle = FontStyle.REGULAR
        )
    }

}
