/*
 * Applies a settings switch: enabling calls the toggle delegate directly, while disabling launches
 * SettingDisableBlock; the changed event and the updater call then run without waiting for that
 * launched block.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SettingsChangedHandler(private val receiver: PersonalDataSettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            receiver.toggleDelegate.enable()
        } else {
            receiver.viewModelScope.launch(block = SettingDisableBlock(receiver))
        }
        receiver.eventBus.post(true, "EVENT_SETTINGS_CHANGED")
        receiver.subscriptionsUpdater.update(receiver.savedSubscriptions)
    }
}
