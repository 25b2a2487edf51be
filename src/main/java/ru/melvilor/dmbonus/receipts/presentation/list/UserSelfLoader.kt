/*
 * Fetches the user profile into a ReceiptListViewModel, showing Progress first. On success
 * onlyDigitalCheques mirrors the profile, the suggestion flag is set only on the first load, and
 * updateItems receives isReload. On failure it shows an Error whose retry calls
 * loadUserSelf(false), and it clears both digital-cheque flags.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

class UserSelfLoader(
    private val viewModel: ReceiptListViewModel,
    private val isReload: Boolean
) {
    suspend operator fun invoke() {
        val result = try {
            viewModel.requestState.value = RequestState.Progress()
            // A result that is not UserSelf.Authorized fails this cast, so it takes the same
            // failure path as a failed request.
            viewModel.userSelf = viewModel.userSelfInteractor.getUserSelfSingle().await() as UserSelf.Authorized
            Result.success(Unit)
        } catch (e: Throwable) {
            viewModel.exceptionHandler.handle(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess {
            val onlyDigital = viewModel.userSelf?.user?.onlyDigitalCheques == true
            viewModel.onlyDigitalCheques = onlyDigital
            if (!isReload) {
                viewModel.suggestDigitalCheques = !onlyDigital
            }
            viewModel.updateItems(isReload)
            if (isReload && viewModel.onlyDigitalCheques) {
                viewModel.onlyDigitalChequesEvent.tryEmit(true)
            }
        }
        result.onFailure {
            viewModel.requestState.value = RequestState.Error(reloadClicked = { viewModel.loadUserSelf(false) })
            viewModel.suggestDigitalCheques = false
            viewModel.onlyDigitalCheques = false
        }
    }
}
