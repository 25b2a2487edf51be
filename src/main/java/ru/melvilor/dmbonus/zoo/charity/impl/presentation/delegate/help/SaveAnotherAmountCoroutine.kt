/*
 * After a 300 ms pause, stores a typed custom amount and its validation error on the owning view
 * model, then notifies parentListener.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

class SaveAnotherAmountCoroutine(private val anotherAmount: String, private val anotherAmountError: String?, private val owner: CharityHelpViewModel){
    suspend operator fun invoke() {
        delay(300)
        // An empty amount falls back to the THREE_HUNDRED option, while any typed amount sets the
        // option to null.
        val optionPaymentType = if (anotherAmount.isEmpty()) HelpModel.HelpOption.THREE_HUNDRED else null
        // Each write reads the current charity info and copies it with one field replaced, so the
        // other fields are kept.
        owner.setZooCharityHelpAnotherAmountUseCase.repository.setCharityInfo(owner.setZooCharityHelpAnotherAmountUseCase.repository.getCharityInfo().copy(anotherAmount = anotherAmount))
        owner.setZooCharityHelpOptionPaymentUseCase.repository.setCharityInfo(owner.setZooCharityHelpOptionPaymentUseCase.repository.getCharityInfo().copy(optionPaymentType = optionPaymentType))
        owner.errors = owner.errors.copy(anotherAmountError = anotherAmountError)
        owner.parentListener?.onSuccess()
    }

}
