/*
 * Handles the call screen's request-code click. With the other-source flag on, it records the
 * event and opens code entry. Otherwise it asks AuthCodeSender for a code for the owner's authType
 * and phone, and tracks progress in the owner's requestState. On success it resumes the timer and
 * opens SMS code confirmation. Failures lead to a global navigation, a full-screen error or a
 * snackbar.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthCodeEntryPointArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthClickRequestSmsEvent
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate.DataModel
import ru.melvilor.dmbonus.authorization.presentation.call.analytics.event.CallMeCodeEvent
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class ConfirmCallClickAction(
    private val owner: AuthConfirmCallCodeTimerDelegate,
    private val phone: String
) : () -> Unit {
    override fun invoke() {
        with(owner) {
            val isOtherSourceEnabled = otherSourceFeature.value
            if (isOtherSourceEnabled) {
                analytics.snowPlowAnalytics.trackEvent(CallMeCodeEvent())
                // No request is made on this path, so requestState and the timer stay as they
                // were.
                navAuthorization.openCodeEntry(
                    AuthCodeEntryPointArgument(authType = authType)
                )
            } else {
                requestSmsInteractor
                    .requestCode(model = authType, phone = phone)
                    .onEach {
                        // Idle is set whatever the state was, unlike Progress and Error, which are
                        // written only over null.
                        requestState.value = RequestState.Idle
                        timerDelegate.restoreTimer()
                        analytics.snowPlowAnalytics.trackEvent(
                            AuthClickRequestSmsEvent(AuthClickRequestSmsEvent.SourcePayload("sms")),
                        )
                        // No social variant: the code was sent by SMS to the phone.
                        navAuthorization.openConfirmCode(
                            argument = AuthConfirmCodeArgument(
                                authType = authType,
                                codeModel = AuthVariantCodeModel.Sms,
                                socialVariant = null
                            )
                        )
                    }
                    .catch {
                        // Placed after onEach, so errors thrown while handling success land here
                        // too; the wrapped cause is used when present, so a wrapped
                        // AuthorizationException still reaches its branch.
                        val error = it.cause ?: it
                        // Written only while the state is still null, the same rule that onStart
                        // follows.
                        requestState.compareAndSet(expect = null, RequestState.Error())
                        when (error) {
                            is AuthorizationException.DeletedAccountException -> {
                                // A deleted account leaves authorization: the global navigation
                                // runs and the auth flow is finished.
                                navigation.navigateToGlobal(false)
                                navAuthorization.finishAuth()
                            }
                            is AuthorizationException.BlockedNetworkException -> {
                                navFullScreenError.show(
                                    resManager.getString(R.string.cabinet_auth_vpn_error_message),
                                    resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                                    false
                                )
                            }
                            is AuthorizationException.AttemptsExceededException -> {
                                // With a saved model, the timer restarts from it at the default
                                // duration; without one, restoreTimer resumes whatever model is
                                // current.
                                savedState?.let { DataModel.withDefaultDuration(it) }?.let { timerDelegate.currentModel = it }
                                timerDelegate.restoreTimer()
                                navigation.showDmSnackbar(
                                    dmSnackbarArgsMapper.createErrorSnackbarArgs(
                                        resManager.getString(R.string.cabinet_sms_code_not_deliverable_error),
                                    )
                                )
                            }
                            else -> navigation.showDmSnackbar(
                                dmSnackbarArgsMapper.createErrorSnackbarArgs(
                                    resManager.getString(R.string.general_toast_error),
                                )
                            )
                        }
                    }
                    .onStart {
                        // Runs before the request starts; Progress is set only when no state has
                        // been set yet.
                        requestState.compareAndSet(expect = null, RequestState.Progress())
                    }
                    .launchIn(delegateScope)
            }
        }
    }
}
