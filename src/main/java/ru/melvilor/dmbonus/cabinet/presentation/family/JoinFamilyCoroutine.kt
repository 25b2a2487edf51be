/*
 * Accepts a family invite on the IO dispatcher and turns the result into screen state. On success
 * it stores the family, shows it with the phone and join flag, sets the confetti flag and tracks
 * the join. On failure the error is reported first. Then the request state goes back to Idle, and
 * the HTTP error's reason and code go to the view model's error handling.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Присоединяет пользователя к семье.
 *
 * Связано с:
 * - [FamilyViewModel]
 * - [FamilyViewModel.errorReporter]
 * - [FamilyViewModel.currentFamily]
 * - [AcceptInviteCoroutine]
 * - [FamilyViewModel.showFamily]
 * - [FamilyViewModel.setRequestState]
 * - [FamilyViewModel.extractHttpError]
 * - [FamilyViewModel.showErrorMessage]
 * - [FamilyViewModel.handleError]
 * - [FamilyViewModel.storage]
 */
internal class JoinFamilyCoroutine(
    private val model: FamilyViewModel,
    private val phone: String,
    private val flag: Boolean,
) {

    suspend operator fun invoke() {
        val reporter = model.errorReporter
        runCatching {
            withContext(Dispatchers.IO) {
                // Any exception thrown here, including one from the dispatcher switch, ends up in
                // the Result rather than being thrown.
                AcceptInviteCoroutine(model).invoke()
            }
        }
            .onFailure {
                // On failure the two onFailure blocks run in the order written, so the report
                // comes before the UI reset below.
                reporter.report(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }
            .onSuccess { family ->
                model.currentFamily = family
                // An originator gets the originator variant of the already-in-family state, and
                // every other member gets the plain one.
                model.showFamily(
                    if (family.isOriginator) {
                        FamilyViewModel.FamilyState.ALREADY_IN_THE_FAMILY_ORIGINATOR
                    } else {
                        FamilyViewModel.FamilyState.ALREADY_IN_THE_FAMILY
                    },
                    phone = phone,
                    requestedJoin = flag,
                    confetti = null,
                    removeFamilyDialogRunnable = ShowRemoveDialogRef(model),
                    onShareCallback = null
                )
                // Confetti is requested unless storage returns true for this key; for example, a
                // stored false gives confetti = true.
                val confetti = !model.storage.getBoolean("CONFFETI_IS_SHOWED_KEY")
                model.setRequestState(RequestState.Idle, confetti)
                model.analytics.trackFamilyJoined()
            }
            .onFailure { error ->
                model.setRequestState(RequestState.Idle, null)
                // extractHttpError may return null, and then both the message and the handled
                // error are null.
                val httpError = model.extractHttpError(error)
                model.showErrorMessage(httpError?.reason)
                model.handleError(httpError?.error)
            }
    }

}
