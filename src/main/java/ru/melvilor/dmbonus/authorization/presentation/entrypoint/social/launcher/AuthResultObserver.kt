/*
 * Reacts to an incoming Intent by reading the stored auth result from the view model's exchanger
 * and checking the status code in its URI. On a success code, it turns that URI into a payload and
 * sends it through the social interactor at the token stage. The work runs on the view model's
 * scope. Each resulting status is forwarded to authStatusFlow, and every failure path ends in
 * emitSocialStatus.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.content.Intent
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

class AuthResultObserver(private val viewModel: SocialLauncherViewModel) : Observer<Intent> {
    override fun onChanged(value: Intent) {
        // The incoming Intent's data only gates the work. The URI that is actually parsed comes
        // from the exchanger entry, and nothing happens if that entry or its data is null.
        if (value.data != null) {
            (viewModel.exchanger.get("TINKOFF_AUTH_RESULT_KEY") as Intent?)?.data?.let { uri ->
                viewModel.scope.launch {
                    val code = viewModel.tidData.value?.c()?.c?.get(uri.getQueryParameter("auth_status_code"))
                    if (code == ru.tbank.core.tid.l.SUCCESS) {
                        flow {
                            val payload = viewModel.tidData.value?.d(uri)?.a()?.a ?: ""
                            emit(payload)
                        }.catch { error ->
                            viewModel.authSendErrorEventUseCase.report(
                                AuthErrorEvent.AuthErrorParams(
                                    AuthVariantSocialModel.TinkoffId.label,
                                    error
                                )
                            )
                            // Rethrowing after the report lets the downstream catch below turn the
                            // same error into a failure status.
                            throw error
                        }.flatMapLatest { payload ->
                            viewModel.authSendSocialInteractor.requestAuth(
                                fromStage = SocialAuthStage.TOKEN,
                                payload = payload,
                                social = AuthVariantSocialModel.TinkoffId
                            )
                        }.onEach { authStatus ->
                            viewModel.authStatusFlow.emit(authStatus)
                        }.catch {
                            viewModel.emitSocialStatus()
                        }.launchIn(this)
                    } else {
                        // A missing token manager, an unmapped status code and a non-success code
                        // all end here.
                        viewModel.emitSocialStatus()
                    }
                }
            }
        }
    }
}
