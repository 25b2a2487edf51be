/*
 * Handles a button click by launching saveChanges on the view model's scope; the clicked button
 * state is ignored.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(
    private val receiver: PersonalDataViewModel
) : (ButtonItem.State) -> Unit by ({
    receiver.viewModelScope.launch { receiver.saveChanges() }
})
