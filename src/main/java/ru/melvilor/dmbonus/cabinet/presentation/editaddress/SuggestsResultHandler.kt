/*
 * Takes the city suggestions, stores them on the view model and refreshes the screen.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SuggestsResultHandler(
    val viewModel: EditAddressViewModel
) : (List<Region>) -> Unit
{

    override fun invoke(it: List<Region>): kotlin.Unit {

        // An empty list shows the empty-search image, and any non-empty list returns the request
        // state to Idle.
        viewModel.suggestsRequestState.value = if(it.isEmpty()) RequestState.Empty(image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search) else RequestState.Idle
        viewModel.citySuggests = it
        viewModel.refreshScreen()
    }
}
