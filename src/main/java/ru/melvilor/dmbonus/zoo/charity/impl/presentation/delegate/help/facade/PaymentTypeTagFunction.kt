/*
 * Handles a tapped payment tag: when its data is a HelpOption and a view model is attached, it
 * clears the stored custom amount, stores the option as the payment type, then notifies the parent
 * listener. Tags carrying other data are ignored.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

class PaymentTypeTagFunction(private val facade: PaymentTypeFacade) : (TagItem.State) -> Unit {

    override fun invoke(input: TagItem.State) {
        with(facade) {
            val item = input.data
            // The smart cast lets item be stored as optionPaymentType below.
            if (item is HelpModel.HelpOption) {
                helpDelegate?.apply {
                    // Choosing a payment type clears the custom amount
                    val amountRepository = setZooCharityHelpAnotherAmountUseCase.repository
                    amountRepository.setCharityInfo(amountRepository.getCharityInfo().copy(anotherAmount = ""))
                    val paymentTypeRepository = setZooCharityHelpOptionPaymentUseCase.repository
                    paymentTypeRepository.setCharityInfo(paymentTypeRepository.getCharityInfo().copy(optionPaymentType = item))
                    parentListener?.onSuccess()
                }
            }
        }
    }
}
