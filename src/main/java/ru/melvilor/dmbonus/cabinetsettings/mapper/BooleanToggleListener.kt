/*
 * Switch callback that forwards the new selected value to the listener only when it differs from
 * the boolean captured at construction.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.cabinetsettings.presentation.MinusClickListener
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

internal class BooleanToggleListener(
    val boolean: Boolean, val listener: MinusClickListener
) : Function1<SwitchItem.State, Unit> {
    override fun invoke(state: SwitchItem.State) {
        if (boolean != state.isSelected) listener.invoke(state.isSelected)
    }
}
