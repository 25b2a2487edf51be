/*
 * Acts as a plain three-argument function. It wraps the key and the first boolean into a
 * TextSettingsValue event and passes it to the view model's onEvent.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings

import ru.melvilor.dmbonus.debugmenu.model.DebugSettingsValue

class FeatureFlagToggleHandler(private val viewModel: SnowplowSettingsViewModel) :
    (String, Boolean, Boolean) -> Unit {
    override fun invoke(key: String, value: Boolean, newValue: Boolean) {
        viewModel.onEvent(
            DebugSettingsValue.TextSettingsValue(
                key,
                value
            )
        )
    }
}
