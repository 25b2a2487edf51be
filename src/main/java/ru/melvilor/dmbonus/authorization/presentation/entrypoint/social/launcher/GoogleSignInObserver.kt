/*
 * Turns a Google sign-in result intent into a social auth request and publishes what it returns
 * into the launcher's state. The account task is taken from the intent first, and if that throws,
 * only the launcher's login error handler runs. Otherwise a flow reads the ID token, switches to
 * the launcher's auth request and emits each result on the launcher's scope.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.content.Intent
import androidx.lifecycle.Observer
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GoogleSignInObserver(private val googleViewModel: GoogleSocialLauncher) : Observer<Intent> {

    override fun onChanged(data: Intent) {
        val res: Result<Task<GoogleSignInAccount>> = kotlin.runCatching { GoogleSignIn.getSignedInAccountFromIntent(data) }
        if (res.isSuccess) {
            val task = res.getOrThrow()
            // Clearing the state first keeps observers from showing the previous result while the
            // new request runs.
            googleViewModel.mutableState.value = null
            val loginFlow = flow {
                // getResult throws the ApiException of a failed sign-in inside the flow, so it
                // reaches the catch handler below.
                val account = task.getResult(ApiException::class.java)
                val idToken = account.idToken.orEmpty()
                emit(idToken)
            }.flatMapLatest(googleViewModel::requestSocialAuth)
            loginFlow.onEach(googleViewModel.mutableState::emit)
                .catch(GoogleLogoutErrorHandler(googleViewModel))
                .onCompletion(GoogleActivityResultLauncher(googleViewModel))
                .launchIn(googleViewModel.scope)
        }
        // Non-null only when taking the task failed, so this and the success branch never both
        // run.
        res.exceptionOrNull()?.let(googleViewModel::handleLoginError)
    }

}
