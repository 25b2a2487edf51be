package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details

import ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningBackFunction
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

suspend fun ZooCharityDetailsViewModel.loadCharityDetails() {
    // Any failure other than cancellation is reported with a snackbar and switches the screen to an error state. Success
    // sets pet, then calls onSuccess before enabling the floating button.
    runCatching { zooCharityPetByIdUseCase.repository.getPet(detailsId) }
        .onFailure {
            if (it is CancellationException) throw it
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), isError = true, showSnackbar = true)
        }
        .also {
            // On failure getOrNull yields null, so a previously loaded pet is cleared.
            pet = it.getOrNull()
        }
        .also {
            if (it.isSuccess) {
                onSuccess()
                updateFloatingButton(true)
            }
        }
        .also {
            if (it.isFailure) {
                pet = null
                val errorState = RequestState.Error(
                    backFunction = DeleteWarningBackFunction(this)
                )
                requestState.value = errorState
                updateFloatingButton(false)
            }
        }
}
