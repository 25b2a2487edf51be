/*
 * A row layout that hosts a material switch over a background view, styled first from the XML
 * switcher_style attribute and then re-styled by bindState from a SwitcherItem.State. bindState
 * copies padding, background and tint, switch width, text appearance, checked, enabled and text
 * from the state. The thumb and track drawables are rebuilt only when the state's style differs
 * from the current one. The switch's checked listener writes each change into the held state and
 * calls that state's callback. A private flag backs isChecked and setChecked while no state is
 * bound.
 */
package ru.melvilor.dmbonus.uikit.switcher

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.databinding.UikitSwitcherItemViewBinding
import ru.melvilor.dmbonus.uikit.switcher.style.ExpressStyle
import ru.melvilor.dmbonus.uikit.switcher.style.NormalStyle
import ru.melvilor.dmbonus.uikit.switcher.style.UiKitSwitcherStyle

class SwitcherItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), SwitcherItem.View {

    /**
     * Each value is the integer stored in the switcher_style XML attribute; fromValue throws
     * IllegalStateException for any other integer, such as 2.
     */
    enum class Style(val value: Int) {
        NORMAL(0),
        EXPRESS(1);

        companion object {
            fun fromValue(value: Int): Style {
                return when (value) {
                    NORMAL.value -> NORMAL
                    EXPRESS.value -> EXPRESS
                    else -> throw IllegalStateException("Unsupported value: $value")
                }
            }
        }
    }

    var state: SwitcherItem.State? = null

    val binding = UikitSwitcherItemViewBinding.inflate(layoutInflater, this)

    private var style: UiKitSwitcherStyle = NormalStyle

    init {

        // When state is null, as during the checked update in bindState, nothing is copied and no
        // callback runs; otherwise the callback receives the already updated copy.
        binding.uikitSwitcher.setOnCheckedChangeListener { _, isChecked ->
            state = state?.copy(isChecked = isChecked)
            state?.onCheckedChangeListener?.invoke(state!!)
        }

        style = NormalStyle
        // Defaults the view to full width and content height.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SwitcherItemView
            )
            // If the attribute is absent, the style falls back to NORMAL (0).
            val styleId = a.getInt(R.styleable.SwitcherItemView_switcher_style, Style.NORMAL.value)
            style = when (Style.fromValue(styleId)) {
                Style.NORMAL -> NormalStyle
                Style.EXPRESS -> ExpressStyle
            }
            a.recycle()
        }
        binding.uikitSwitcher.apply {
            thumbDrawable = style.getThumb(context)
            trackDrawable = style.getTrack(context)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.uikitSwitcher.requestLayout()
    }

    override fun bindState(state: SwitcherItem.State) {
        this.state = state

        if (state.style != style) {
            binding.uikitSwitcher.apply {
                // The current drawables' state arrays are handed to the new style's factories, so
                // the new thumb and track start from the same state.
                thumbDrawable = state.style.getThumb(context = context, state = thumbDrawable.state)
                trackDrawable = state.style.getTrack(context = context, state = trackDrawable.state)
            }
            // Recording the style lets later binds with an equal style skip rebuilding the
            // drawables.
            this.style = state.style
        }

        setPaddingRect(state.containerPadding)
        binding.uikitSwitcherBackground.setPaddingRect(state.contentPadding)
        binding.uikitSwitcherBackground.setBackgroundResource(state.backgroundResId)
        binding.uikitSwitcherBackground.backgroundTintList = state.backgroundTint?.let { ColorStateList.valueOf(it.getColor(context)) }
        bindSwitchWidth(state.switchWidth)
        bindTextAppearance(state)
        // The bound state is detached while the checked value is set, so binding reports no
        // change to the state's callback.
        this.state = null
        binding.uikitSwitcher.isChecked = state.isChecked
        this.state = state
        binding.uikitSwitcher.isEnabled = state.isEnabled
        binding.uikitSwitcher.text = state.text
    }

    /**
     * Works on a copy of the background's constraints and reapplies it. WRAP_CONTENT drops the end
     * link and sizes the switch to its content. MATCH_PARENT links the end to the parent end with
     * width 0, so the switch stretches across the constraints. Any other Dimension leaves the
     * constraints as they were, but they are still reapplied.
     */
    private fun bindSwitchWidth(width: SwitcherItem.Dimension) {
        val switchMaterial = binding.uikitSwitcher
        val constraint = ConstraintSet()
        constraint.clone(binding.uikitSwitcherBackground)
        when (width) {
            SwitcherItem.Dimension.WRAP_CONTENT -> {
                constraint.clear(switchMaterial.getId(), ConstraintSet.END)
                constraint.getConstraint(switchMaterial.getId()).layout.mWidth = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            SwitcherItem.Dimension.MATCH_PARENT -> {
                constraint.connect(switchMaterial.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                constraint.getConstraint(switchMaterial.getId()).layout.mWidth = 0
            }
            else -> {
                // Do nothing
            }
        }
        constraint.applyTo(binding.uikitSwitcherBackground)
    }

    private fun bindTextAppearance(state: SwitcherItem.State) {
        with(binding.uikitSwitcher) {
            val textAppearance = state.textAppearance
            // The text size is read as sp, so it scales with the user's font setting.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textAppearance.textSize)
            setTextColor(textAppearance.textColor.getColor(context))
            typeface = ResourcesCompat.getFont(context, textAppearance.fontFamily)
        }
    }

    /**
     * A bound state's value wins; the private flag is used only while no state is bound.
     */
    fun isChecked() = this.state?.isChecked ?: isChecked

    /**
     * Setting the switch fires the checked listener, so a bound state's callback runs with the new
     * value.
     */
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        state = state?.copy(isChecked = isChecked)
        binding.uikitSwitcher.isChecked = isChecked
    }

    private var isChecked = false
}
