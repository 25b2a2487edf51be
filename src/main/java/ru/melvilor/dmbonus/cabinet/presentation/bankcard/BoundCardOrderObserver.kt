/*
 * Reacts to a bound-card signal from the exchanger by reloading the card list and confirming the
 * addition with a snackbar.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.zoo.R

class BoundCardOrderObserver(
    private val savedStateHandle: SavedStateHandle,
    private val viewModel: BankCardsViewModel,
): Observer<Any> {

    override fun onChanged(id: Any) {
        // A String value is used directly; any other value falls back to the id saved under the
        // same key in the saved state handle.
        if ((id as? String ?: savedStateHandle.get<String>("BOUND_CARD_ORDER_ID_KEY")) != null) {
            viewModel.viewModelScope.launch {
                // The cached bindings are dropped so the list loads again with the new card.
                viewModel.paymentBindings = null
                viewModel.refreshData()
            }
            // The snackbar is shown right away, without waiting for the launched refresh; its text
            // depends on isKzOrRbBuild.
            viewModel.navigator.showSnackbar(
                viewModel.resourceManager.getString(
                    if (viewModel.isKzOrRbBuild()) R.string.cabinet_bank_card_add_success
                    else R.string.cabinet_bank_card_add_success_old
                )
            )
            // Writing Unit, which is not a String, means a later call passes only if the
            // saved-state value is still present.
            viewModel.exchanger.setValueForKey(Unit, "BOUND_CARD_ORDER_ID_KEY")
        }
    }

}
