/*
 * Handles consent checkbox changes through the attached view model: calls showOfferError with the
 * new state, writes it as isOffer into a copy of the stored charity info, then notifies the parent
 * listener.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class ConsentCheckBoxFunction(private val facade: ConsentFacade) : (CheckBoxItem.State) -> Unit {

    override fun invoke(input: CheckBoxItem.State) {
        with(facade) {
            helpDelegate?.apply {
                val isChecked = input.isSelected
                showOfferError(isChecked)
                val repository = setZooCharityHelpOfferUseCase.repository
                repository.setCharityInfo(repository.getCharityInfo().copy(isOffer = isChecked))
                parentListener?.onSuccess()
            }
        }
    }
}
