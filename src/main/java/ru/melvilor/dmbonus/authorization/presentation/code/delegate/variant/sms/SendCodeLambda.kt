/*
 * Handles a confirmed SMS code by starting the matching request in the owner's delegateScope, then
 * sending the outcome to analytics, navigation and request-state updates. Authorization and silent
 * authorization send the code through the phone interactor and branch on the AuthPhoneResult. A
 * number change runs UpdatePhoneFlow, and on success it shows a snackbar and opens personal data.
 * invoke only launches the flows and returns at once; results arrive later in delegateScope. Any
 * other authType does nothing.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.domain.model.code.AuthConfirmCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.phone.UpdatePhoneFlow
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.authorization.domain.usecase.phone.UpdatePhoneUseCase
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class SendCodeLambda(
    private val authType: AuthTypeModel,
    private val code: String,
    private val owner: SmsCodeVariantDelegate
) : suspend (AuthConfirmCodeModel) -> Unit {
    override suspend fun invoke(confirm: AuthConfirmCodeModel) {
        // with(owner) puts the delegate in scope as dispatch receiver. The member extensions
        // trackCodeSent and handleAuthError, declared inside it, need that receiver.
        with(owner) {
            when (authType) {
                is AuthTypeModel.SilentAuthorization,
                is AuthTypeModel.Authorization -> {
                    owner.authSendPhoneInteractor
                        .sendPhone(
                            phone = code,
                            variant = AuthVariantCodeModel.Sms
                        )
                        .onEach { phoneResult ->
                            owner.updateRequestState(RequestState.Idle)
                            // Idle is published before branching, so progress ends for every
                            // result, including the ones that navigate away.
                            when (phoneResult) {
                                is AuthPhoneResult.Success -> {
                                    AuthVariantSocialModel.Phone.trackCodeSent(isNewClient = false)
                                    // A known user moves on to the auth-state stream, whose
                                    // non-null states the owner dispatches as navigation commands.
                                    owner.observeAuthReason()
                                }
                                is AuthPhoneResult.UserNotFound -> {
                                    AuthVariantSocialModel.Phone.trackCodeSent(isNewClient = true)
                                    // The same authType is passed on to bonus selection.
                                    owner.navAuthorization.openBonusSelect(AuthBonusSelectMethodArgument(authType))
                                }
                                is AuthPhoneResult.Unknown,
                                is AuthPhoneResult.Failure -> {
                                    AuthVariantSocialModel.Phone.let {
                                        // User data is cleared first. Each emission of the clear
                                        // use case then reports the general error text, because
                                        // null is passed, and closes authorization.
                                        owner.authClearUserDataUseCase.observe().onEach { result ->
                                            it.handleAuthError(null)
                                        }.launchIn(owner.delegateScope)
                                    }

                                }
                            }
                        }
                        .catch { error ->
                            AuthVariantSocialModel.Phone.handleAuthError(error)
                        }
                        .launchIn(owner.delegateScope)
                }
                is AuthTypeModel.ChangeNumber -> {
                    flow<Unit> {
                        // The update flow writes straight into this flow's collector, so each
                        // value it emits reaches the onEach below. The catch that follows also
                        // sees failures thrown inside onEach, because it sits downstream of it.
                        UpdatePhoneFlow(owner.authChangePhoneUseCase, UpdatePhoneUseCase.UpdatePhoneParams(authType.phone))(this)
                    }
                        .onEach {
                            owner.updateRequestState(RequestState.Idle)
                            owner.navigation.showSnackbar(owner.resManager.getString(R.string.cabinet_change_phone_success_message))
                            owner.navPersonalDataSettings.openPersonalData()
                        }
                        .catch { ChangePhoneErrorHandler(owner)(it) }
                        .launchIn(owner.delegateScope)
                }
                else -> Unit
            }
        }
    }
}
