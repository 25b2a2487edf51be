/*
 * A button icon click handler that picks onEnabled or onDisabled by the enabled flag fixed at
 * construction. It calls the chosen action only when value is non-null.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.DisabledValueAction
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.EnabledValueAction
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonIconToggleAction(
    private val enabled: Boolean,
    private val onEnabled: EnabledValueAction,
    private val onDisabled: DisabledValueAction,
    private val value: String?
) : Function1<ButtonIconItem.State, Unit> {
    override fun invoke(it: ButtonIconItem.State) {
        val func = if (enabled) onEnabled else onDisabled
        // it here is the value string, which shadows the clicked state, so the action receives the
        // string. For example, enabled false with value "x" calls onDisabled("x").
        value?.let { func(it) }
    }
}
