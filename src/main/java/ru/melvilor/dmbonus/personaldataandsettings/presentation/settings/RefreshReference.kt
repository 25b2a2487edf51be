/*
 * Launches RefreshBlock with false in viewModelScope, so the refresh is cancelled if the view
 * model is cleared first.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshReference(private val receiver: PersonalDataSettingsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(block = RefreshBlock(receiver, false))
    }
}
