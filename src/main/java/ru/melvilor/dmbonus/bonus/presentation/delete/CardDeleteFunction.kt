/*
 * Deletes a loyalty card when it is called with one, acting as a function reference whose receiver
 * is the delete view model. It sends the start, success and error stages of the deletion to
 * collectors built from that view model and the card.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import androidx.lifecycle.viewModelScope

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.launchIn

import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardByIdCardUseCase
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.Flow

class CardDeleteFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner, name, signature, flags
), (LoyaltyCardModel) -> Unit {
    override fun invoke(loyaltyCard: LoyaltyCardModel) {
        // The receiver must be a BonusCardDeleteViewModel; any other receiver makes this cast
        // throw ClassCastException.
        val viewModel = receiver as BonusCardDeleteViewModel
        val cardFlow = viewModel.deleteLoyaltyCardUseCase.execute(LoyaltyCardByIdCardUseCase.IdCardParams(loyaltyCard.cardId), GeneralExceptionHandlerParams.DEFAULT).toStateFlow()
        val startedFlow = cardFlow.onEach(CardDeleteSuccessCollector(viewModel, loyaltyCard, null))
        val addedFlow = startedFlow.onStart(CardDeleteAddCollector(viewModel, loyaltyCard, null))
        // catch sits after onEach and onStart, so failures from the use case, the success
        // collector and the start action all reach the error handler. launchIn ties the collection
        // to viewModelScope.
        addedFlow.catch(CardDeleteErrorHandler(viewModel, loyaltyCard, null))
            .launchIn(viewModel.viewModelScope)
    }
}
