/*
 * Takes the address suggestions, updates the request state, stores the list on the view model and
 * refreshes the screen.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SuggestsStateHandler(
    val viewModel: EditAddressViewModel
) : (List<Address>) -> Unit
{

    override fun invoke(it: List<Address>): kotlin.Unit {
        // Empty only when the list is empty and the city search text is non-empty; an empty list
        // with blank text gives Idle.
        viewModel.suggestsRequestState.value = if(it.isEmpty() && !viewModel.citySearchSubject.value.isNullOrEmpty()) RequestState.Empty(image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search) else RequestState.Idle
        viewModel.addressSuggests = it
        viewModel.refreshScreen()
    }
}
