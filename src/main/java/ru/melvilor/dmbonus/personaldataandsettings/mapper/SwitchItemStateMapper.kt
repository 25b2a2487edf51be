/*
 * Splits a switch item's state into its id and selected flag and passes both to the listener.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class SwitchItemStateMapper(private val listener: (String, Boolean) -> Unit) : Function1<SwitchItem.State, Unit> {
    override fun invoke(state: SwitchItem.State) {
        listener.invoke(state.id, state.isSelected)
    }
}
