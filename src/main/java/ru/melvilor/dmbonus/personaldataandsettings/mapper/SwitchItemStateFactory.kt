/*
 * Builds a SwitchItem.State for a settings toggle. The title is styled as regular f100 text in the
 * primary text colour, the third argument is false while the request state is in progress, and
 * value changes are routed through SwitchItemStateMapper to onValueChanged.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.DpRectPresets

class SwitchItemStateFactory(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {
    companion object {
        /**
         * Lives in the companion, so callers need no factory instance. The id is passed through as
         * the item's id, and onValueChanged receives whatever SwitchItemStateMapper forwards.
         */
        fun createSwitchState(
            id: String,
            title: String,
            isOn: Boolean,
            state: RequestState,
            onValueChanged: (String, Boolean) -> Unit
        ): SwitchItem.State {
            val presetRect097 = DpRectPresets.presetRect097
            // The arguments are positional, so their order must track SwitchItem.State's parameter
            // order. The two nulls fill slots this row does not set.
            return SwitchItem.State(
                id,
                TextValueState(
                    title,
                    TextStyleToken.Regular.f100 + ColorToken.Text.primary
                ),
                !state.isProgress(),
                isOn,
                SwitchItem.Kind.Normal,
                presetRect097,
                null,
                null,
                SwitchItemStateMapper(onValueChanged)
            )
        }
    }
}
