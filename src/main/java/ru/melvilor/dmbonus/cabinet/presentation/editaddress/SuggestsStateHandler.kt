package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SuggestsStateHandler(
    val viewModel: EditAddressViewModel
) : kotlin.jvm.functions.Function1<List<UserAddressModel>, kotlin.Unit>
{

    override fun invoke(it: List<UserAddressModel>): kotlin.Unit {
        // An empty list shows the empty-search state only when the city search buffer holds text.
        // A blank query stays Idle.
        viewModel.suggestsRequestState.value = if(it.isEmpty() && !viewModel.citySearchSubject.bufferedValue.isNullOrEmpty()) RequestState.Empty(null, null, null, null, null, 0, ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search) else RequestState.Idle
        viewModel.addressSuggests = it
        // The refresh follows the assignment so it renders these suggestions.
        viewModel.refreshScreen2()
    }
}
