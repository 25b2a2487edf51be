/*
 * Handles offer checkbox changes through the attached view model: calls showOfferError with the
 * new state, writes it as isPersonalData into a copy of the stored charity info, then notifies the
 * parent listener.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class OfferCheckBoxFunction(private val facade: OfferFacade) : (CheckBoxItem.State) -> Unit {

    override fun invoke(input: CheckBoxItem.State) {
        with(facade) {
            helpDelegate?.apply {
                val isChecked = input.isSelected
                showOfferError(isChecked)
                val repository = setZooCharityHelpPersonalDataUseCase.repository
                repository.setCharityInfo(repository.getCharityInfo().copy(isPersonalData = isChecked))
                parentListener?.onSuccess()
            }
        }
    }
}
