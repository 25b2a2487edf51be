/*
 * Sends a family invite for the view model's phone number and writes the outcome back into that
 * view model. Device id lookup and the request run on the IO dispatcher inside runCatching, so any
 * exception becomes a failed Result. Failures are reported, then shown as mapped reason and
 * details; success stores the returned family model and shows the sent-invite state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder

class InviteFlowCoroutine(val presenter: FamilyViewModel) {

    suspend fun start() {
        runCatching {
            withContext(Dispatchers.IO) {
                val galvenorDeviceId = presenter.galvenorApi.fetchId()
                // Prepend the country code to the entered number
                val formatPhone = "7${presenter.phoneNumber}"
                presenter.familyRepository.sendInvite(formatPhone, galvenorDeviceId)
            }
        }.onFailure {
            presenter.errorReporter.reportError(it, CallerFinder.findCaller(), false, true)
        }.onSuccess { familyModel ->

            presenter.familyModel = familyModel
            val phone = familyModel.inviteModel?.participantUserFamilyModel?.phone
            presenter.showInviteState(
                FamilyViewModel.InviteState.INVITE_SENDED,
                presenter.formatPhone(phone?.let { presenter.formatPhone(it) } ?: ""),
                false,
                presenter::showInvitationWithinDay,
                presenter::showRevokeInvitationDialog,
                presenter.navigator::pop
            )
        }.onFailure { ex ->
            presenter.hasError = true
            presenter.isLoading = false
            // When the mapper returns null, both reason and details are shown as null.
            presenter.errorMapper.map(ex).also { pair ->
                presenter.showErrorReason(pair?.reason)
                presenter.showErrorDetails(pair?.error)
            }
        }

    }

}
