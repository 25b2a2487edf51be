/*
 * Renders a toggle row in which a text switch sits on a tinted card. The init block builds one
 * switch state with a bold title, a fixed height, corners, paddings and a light background, and it
 * binds that state at once. Each later bindState copies this template and changes only the switch
 * background color and the checked flag, so the other switch settings last across binds. The
 * switch click handler reads the bound state when the click happens, so it calls the most recent
 * onCheckedAction, and it does nothing before the first bindState.
 */
package ru.melvilor.dmbonus.ui.electronicrecepits

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.databinding.ElectronicReceiptsToggleItemViewBinding
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptsToggleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ElectronicReceiptsToggleItem.View {

    private companion object {
        @Deprecated("the height value must be rewritten via SwitchItem.BackgroundValue in text style")
        const val DEFAULT_SWITCH_HEIGHT = 60

        @Deprecated("the corner value must be rewritten via SwitchItem.BackgroundValue in text style")
        const val DEFAULT_SWITCH_CORNER = 12
    }

    /**
     * Stays null until bindState runs, and it is replaced on each bind, so the click lambda in
     * init always reaches the callback of the latest state.
     */
    private var state: ElectronicReceiptsToggleItem.State? = null

    /**
     * Holds the template from init; bindState copies from it, so the title text, size, corners,
     * paddings and click handler carry over from one bind to the next.
     */
    private var switcherState: SwitchItem.State

    private val binding: ElectronicReceiptsToggleItemViewBinding =
        ElectronicReceiptsToggleItemViewBinding.inflate(getLayoutInflater(), this)

    init {
        val titleState = TextValueState(
            text = resources.getText(R.string.electronic_receipts_toggle_switch_title).toString(),
            textStyleToken = TextStyleToken.Bold.f100 + ColorToken.Text.primary
        )
        switcherState = SwitchItem.State(
            "",
            text = titleState,
            checked = false,
            backgroundValue = SwitchItem.BackgroundValue(
                size = SwitchItem.SizeWithPadding(
                    height = ViewDimension.Dp(DEFAULT_SWITCH_HEIGHT),
                    paddings = DpRectPresets.switchPaddings
                ),
                corners = SwitchItem.RoundedCorners(
                    radius = ViewDimension.Dp(DEFAULT_SWITCH_CORNER)
                ),
                color = ColorToken.Base.light4
            ),
            paddings = DpRectPresets.presetRect057,
            onSwitchItemClick = { isSelected ->
                state?.onCheckedAction?.invoke(isSelected.isSelected)
            }
        )
        // The row fills the parent's width, and its height follows the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Binding here lets the switch show its title and unchecked look before any external state
        // arrives.
        binding.switchItem.bindState(switcherState)
    }

    override fun bindState(state: ElectronicReceiptsToggleItem.State) {
        this.state = state
        // A null paddings value falls back to presetRect111 and does not keep the previous
        // padding.
        setPaddingOrSkip(state.paddings ?: DpRectPresets.presetRect111)

        // A null color clears the background, so a reused view drops a color set by an earlier
        // state.
        if (state.backgroundColor != null) {
            setBackgroundColor(state.backgroundColor.getColor(context))
        } else background = null

        // The card tint uses the state's color when one is given, and otherwise the
        // surface_secondary resource.
        binding.card.backgroundTintList = ColorStateList.valueOf(
            state.cardBackgroundColor?.let { it.getColor(context) } ?: getColorCompat(R.color.surface_secondary)
        )
        // A null switchBackgroundColor falls back to the init default light4, so a reused view does
        // not keep a color from an earlier bound state.
        val backgroundColor: ColorValue? = state.switchBackgroundColor ?: ColorToken.Base.light4

        // The init block sets backgroundValue to a non-null value, so this copy always replaces
        // its color; the checked flag comes from the state each time.
        switcherState =
            switcherState.copy(
                backgroundValue = switcherState.backgroundValue?.copy(color = backgroundColor),
                checked = state.isChecked
            )
        binding.switchItem.bindState(switcherState)
    }

}
