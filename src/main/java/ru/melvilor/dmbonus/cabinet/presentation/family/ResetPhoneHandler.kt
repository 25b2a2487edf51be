/*
 * Resets phone entry by tracking the analytics event, disabling the phone input and then redrawing
 * the UI.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Сбрасывает введённый номер телефона.
 *
 * Связано с:
 * - [FamilyViewModel.analytics]
 * - [FamilyViewModel.setPhoneEnabled]
 * - [FamilyViewModel.updateUi]
 */
internal class ResetPhoneHandler(
    private val viewModel: FamilyViewModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(p1: ButtonItem.State) {
        viewModel.analytics.trackPhoneReset()
        // Disabling the input also makes PhoneInputListener and PhoneValidityUpdater instances
        // created with enabled=false ignore their callbacks.
        viewModel.setPhoneEnabled(false)
        viewModel.updateUi()
    }

}
