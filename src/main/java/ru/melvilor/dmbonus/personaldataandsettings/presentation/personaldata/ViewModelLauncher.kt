/*
 * Button handler that ignores the button state and launches a VkAuthorizeCoroutine in the view
 * model's viewModelScope, so the work is cancelled when the view model is cleared.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ViewModelLauncher(
    private val viewModel: PersonalDataViewModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(p1: ButtonItem.State) {
        viewModel.run {
            viewModelScope.launch(block = VkAuthorizeCoroutine(viewModel))
        }
    }
}
