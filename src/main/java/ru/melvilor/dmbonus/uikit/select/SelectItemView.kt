/*
 * Renders SelectItem.State into an inflated layout: a card with a stroke, a label, a value text,
 * an arrow, an optional leading icon and an error line. bindState stores the state and then
 * applies margins, height, clickability, colours, texts, icon and error text. The state's modifier
 * is applied after these steps. Colours follow a fixed priority: disabled, then error, then focus,
 * then the fill. The click listener is registered once in init and reads the stored state, so it
 * always reports the last bound state.
 */
package ru.melvilor.dmbonus.uikit.select

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.databinding.UikitSelectItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.utils.dpToPx

class SelectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SelectItem.View {

    /**
     * Holds the last bound state. It stays null until the first bindState, and clicks are ignored
     * until then.
     */
    private var state: SelectItem.State? = null

    /**
     * Created only when a state with a non-null modifier is first bound.
     */
    private val defaultLayoutParams: DefaultViewModifierParams by lazy { DefaultViewModifierParams() }

    private val binding: UikitSelectItemViewBinding =
        UikitSelectItemViewBinding.inflate(
            getLayoutInflater(),
            this,
        )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        binding.backgroundLayout.setClickAction(::handleBackgroundClick)
    }

    override fun bindState(state: SelectItem.State) {
        this.state = state
        // A null margins value leaves the current margins unchanged on rebind.
        state.margins?.let { setMarginRect(it) }
        with(binding) {
            backgroundLayout.minHeight = state.size.minHeight.dp.dpToPx()
            backgroundLayout.isClickable = state.isEnabled
            setBackground(state)
            setupTextsAndArrowIcon(state)
            setupLeadingIcon(state)
            setupErrorText(state)
        }
        // Runs last, so the modifier sees the layout already set by the steps above.
        state.modifier?.resolve(this, defaultLayoutParams)
    }

    private fun setBackground(state: SelectItem.State) {
        binding.cardView.setCardBackgroundColor(getColor(getBackgroundColor(state)))
        binding.cardView.setStrokeColor(getColor(getStrokeColor(state)))
        binding.cardView.strokeWidth = getStrokeWidth(state)
    }

    private fun getBackgroundColor(state: SelectItem.State): ColorValue = when {
        // Disabled wins over error. A disabled item in error state still gets the disabled
        // background.
        !state.isEnabled -> DISABLED_BACKGROUND_COLOR
        state.isErrorState -> ERROR_BACKGROUND_COLOR
        else -> state.fill.backgroundColor
    }

    private fun getStrokeColor(state: SelectItem.State): ColorValue = when {
        !state.isEnabled -> DISABLED_STROKE_COLOR
        state.isErrorState -> ERROR_STROKE_COLOR
        // Focus counts only when the item is enabled and not in error. Otherwise the brand border
        // is used.
        state.isFocused -> FOCUSED_STROKE_COLOR
        else -> ADDITIONAL_OUTLINED_STROKE_COLOR
    }

    private fun getStrokeWidth(state: SelectItem.State): Int = when {
        // Error or focus gives 2dp even when the item is disabled. A disabled SPECIAL item gets
        // 1dp. An enabled, unfocused SPECIAL item gets 0dp, so it draws no border.
        state.isErrorState || state.isFocused -> 2.dp.dpToPx()
        state.fill == SelectItem.Fill.ADDITIONAL_OUTLINED || !state.isEnabled -> 1.dp.dpToPx()
        else -> 0.dp.dpToPx()
    }

    private fun setupTextsAndArrowIcon(state: SelectItem.State) {
        with(binding) {
            // The label is hidden for SMALL or when there is no value. In that case valueText
            // shows the label instead, as a placeholder. For example, LARGE with value "" hides
            // the label and shows the label text in valueText.
            label.isVisible =
                !(state.size == SelectItem.Size.SMALL || state.value.isNullOrEmpty())
            if (label.isVisible) label.text = state.label
            arrow.rotation =
                if (state.isFocused && !state.isErrorState) 0f else 180f
            valueText.load(state.getTextValueState())
            arrow.isVisible = state.isEnabled
            arrow.setColorFilter(if (!state.isEnabled) ImageColorFilterState.Disabled(0.4f) else null)
        }
    }

    private fun setupLeadingIcon(state: SelectItem.State) {
        with(binding) {
            // The icon is loaded and tinted only when it is non-null. `== true` turns the null
            // case into hidden.
            leadingIcon.isVisible = state.icon?.let { icon ->
                leadingIcon.load(icon)
                leadingIcon.setColorFilter(if (!state.isEnabled) ImageColorFilterState.Disabled(0.4f) else null)
                true
            } == true
        }
    }

    private fun setupErrorText(state: SelectItem.State) {
        with(binding) {
            // Error text needs error state, enabled and non-empty text. A disabled item never
            // shows it.
            if (state.isErrorState && state.isEnabled && !state.errorText.isNullOrEmpty()) {
                error.text = state.errorText
                error.isVisible = true
            } else {
                error.isVisible = false
            }
        }
    }

    /**
     * When the value is null or empty, the label is shown as the value. Trimmed items get
     * unlimited lines and no ellipsis. Otherwise LARGE110 allows 2 lines and other sizes allow 1,
     * both ending in an ellipsis.
     */
    private fun SelectItem.State.getTextValueState(): TextValueState = TextValueState(
        value = if (value.isNullOrEmpty()) label else value,
        style = if (isEnabled) {
            TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark)
        } else {
            TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseNormal)
        },
        maxLines = if (isTrimmed) Int.MAX_VALUE else if (size == SelectItem.Size.LARGE110) 2 else 1,
        ellipsize = if (isTrimmed) null else TextUtils.TruncateAt.END
    )

    private fun handleBackgroundClick(view: View) {
        // Clicks before the first bindState do nothing.
        val state = state ?: return
        state.onClick?.invoke(state)
    }

    /**
     * These colours cover the disabled, error and focus states that Fill does not provide.
     */
    companion object {
        private val DISABLED_BACKGROUND_COLOR = ColorValue.Res(R.color.components_input_surface_disable)
        private val DISABLED_STROKE_COLOR = ColorToken.Border.primary
        private val ERROR_BACKGROUND_COLOR = ColorToken.Note.light4
        private val ERROR_STROKE_COLOR = ColorToken.Note.normal
        private val FOCUSED_STROKE_COLOR = ColorToken.Border.active
        private val ADDITIONAL_OUTLINED_STROKE_COLOR = ColorToken.Border.specialBrand
    }
}
