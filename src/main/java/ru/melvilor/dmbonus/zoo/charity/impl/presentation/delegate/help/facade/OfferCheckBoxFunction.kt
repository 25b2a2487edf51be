package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class OfferCheckBoxFunction(private val facade: OfferFacade) : (CheckBoxItem.State) -> Unit {

    override fun invoke(input: CheckBoxItem.State) {
        with(facade) {
            // Does nothing while no delegate is attached.
            helpDelegate?.apply {
                val isChecked = input.isSelected
                showAgreementError(isChecked)
                val repository = personalDataUseCase.repository
                // Stores the selection as personalData, then notifies the parent listener.
                repository.set(repository.get().copy(personalData = isChecked))
                parentListener?.onSuccess()
            }
        }
    }
}
