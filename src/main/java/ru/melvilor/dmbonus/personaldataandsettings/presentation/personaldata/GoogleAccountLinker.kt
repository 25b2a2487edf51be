/*
 * Links a completed Google sign-in to the user's account on the server, then reacts to the outcome
 * through the shared PersonalDataViewModel. The invoke method reads the ID token and sends it
 * through linkedSocialInteractor. It waits for the returned status, or catches any thrown error,
 * and wraps either one in a Result. An already-linked status shows a dialog and signs the Google
 * account out. A success refreshes notifications, and a failure signs out in a new coroutine and
 * may show an error.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.utils.errorContext
import ru.melvilor.dmbonus.zoo.R

class GoogleAccountLinker(private val viewModel: PersonalDataViewModel, private val it: Task<GoogleSignInAccount>) {

    suspend operator fun invoke() {
        val exceptionHandler = viewModel.exceptionHandler
        val result = try {
            // Passing ApiException to getResult rethrows a sign-in failure as that type, so the
            // status check further down can read it. A null token ends the call with no link
            // request, no sign-out and no message.
            val token = it.getResult(ApiException::class.java).idToken ?: return

            Result.success(
                viewModel.linkedSocialInteractor
                    .linkSocial(SocialAuthType.GOOGLE, token)
                    .await()
            )
        } catch (e: Throwable) {
            // The error is reported here first. The failure branch then only handles sign-out and
            // the user message.
            exceptionHandler.catchWithoutServer(e, errorContext(), false, true)
            Result.failure(e)
        }
        // Only AlreadyLiked and Success are acted on, and any other status does nothing.
        result.onSuccess { status ->
            when (status) {
                is LinkedSocialStatus.Error.AlreadyLiked -> {
                    viewModel.navigation.showDialog(
                        message = viewModel.resourceManager.getString(R.string.cabinet_personal_data_social_already_linked),
                        positiveText = viewModel.resourceManager.getString(R.string.cabinet_personal_data_social_close),
                        negativeText = "",
                    )
                    // Sign-out runs in its own view-model coroutine, so invoke returns without
                    // waiting for it.
                    viewModel.viewModelScope.launch { viewModel.googleLogoutUseCase() }
                }
                is LinkedSocialStatus.Success -> {
                    viewModel.logAuthLinkError("GOOGLE")
                    viewModel.updateNotifications(true)
                }
                else -> {}
            }
        }.onFailure { error ->
            viewModel.viewModelScope.launch {
                // A sign-out error is reported and swallowed here, so it does not escape the
                // launched coroutine.
                try {
                    viewModel.googleLogoutUseCase()
                } catch (e: Throwable) {
                    viewModel.exceptionHandler.catchWithoutServer(e, errorContext(), false, true)
                }
            }
            // 12501: sign-in cancelled by the user, no error is shown
            if (error is ApiException && error.statusCode != 12501) {
                // Failures that are not ApiException, such as an error from the link request, get
                // only the report made in the catch block and no message here.
                viewModel.navigator.showError(viewModel.resourceManager.getString(R.string.error_button_text), true)
            }
        }
    }
}
