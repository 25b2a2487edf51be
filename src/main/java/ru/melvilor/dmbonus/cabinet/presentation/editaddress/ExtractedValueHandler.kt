/*
 * Reacts to new city text by putting the view model into city editing, starting a suggestion
 * search and showing progress until results arrive.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ExtractedValueHandler(
    val viewModel: EditAddressViewModel
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>
{

    override fun invoke(it: kotlin.String): kotlin.Unit {
        // Text equal to the stored cityInput is ignored, so repeated emissions of the same text
        // start no search.
        if (it != viewModel.cityInput) {
            viewModel.retryAction.emitUnitEvent()
            if (viewModel.editStepState.value != EditAddressViewModel.EditStep.CITY_EDIT)
                viewModel.editStepState.value = EditAddressViewModel.EditStep.CITY_EDIT
            // cityInput is stored before the search is pushed, so a repeat of this text is skipped
            // on the next call.
            viewModel.cityInput = it
            viewModel.addressSearchSubject.onNext(it)
            viewModel.suggestsRequestState.value = RequestState.Progress()
            viewModel.refreshCityField()
        }
    }
}
