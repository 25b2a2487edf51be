/*
 * Builds a SwitchItem.State from an id, title, checked flag, request state and optional change
 * callback. The companion function needs no mapper instance, so callers can use it directly.
 */
package ru.melvilor.dmbonus.cabinetsettings.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Builds states for SwitchItem from the specified parameters.
 */
class SwitchStateMapper(
    internal val resManager: ResourceProvider,
    internal val buildConfigProvider: BuildConfigProvider,
) {
    companion object {
        fun createSwitchState(
            id: String,
            title: String,
            checked: Boolean,
            requestState: RequestState,
            onChange: ((SwitchItem.State) -> Unit)?,
        ): SwitchItem.State {
            // The title is wrapped as a TextValueState, and checked becomes isSelected. A null
            // onChange leaves the switch with no click action.
            return SwitchItem.State(
                id = id,
                value = TextValueState(value = title),
                isEnabled = !requestState.isProgress(),
                isSelected = checked,
                onClick = onChange,
            )
        }
    }
}
