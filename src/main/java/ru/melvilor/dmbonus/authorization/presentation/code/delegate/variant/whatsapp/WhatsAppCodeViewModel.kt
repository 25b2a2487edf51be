/*
 * Holds the collaborators and shared mutable state for one code-confirmation screen variant, so
 * that helpers such as WhatsAppErrorHandler can act on it through the instance they receive.
 * Navigation, the resend-timer delegate, the code sender, the mappers, analytics and resources are
 * public constructor properties. The request state and the last timer model sit in plain fields
 * that other code reads and writes. When the delegate is cleared, the resend timer is cancelled
 * before the base cleanup runs.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthCodeSender
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class WhatsAppCodeViewModel(
    val navAuthorization: AuthNavigator,
    val timerDelegate: SmsCodeResendDelegate,
    val requestSmsInteractor: AuthCodeSender,
    val timerTextMapper: DmTextItemStateMapper,
    val analytics: AuthCodeAnalytics,
    val navFullScreenError: FullscreenErrorApi,
    val navigation: AppNavigator,
    val snackbarArgumentsMapper: ErrorSnackbarArgsFactory,
    val resManager: ResourceProvider,
) : BaseDelegate() {

    /**
     * Stays null until another component stores a timer model here; while it is null, the error
     * handler leaves the timer delegate's model as it is.
     */
    var lastTimerState: SmsCodeResendDelegate.DataModel? = null
    /**
     * A null value means no request state has been set yet; failures set it to RequestState.Error.
     */
    val state: MutableStateFlow<RequestState?> = MutableStateFlow(null)
    /**
     * Both strings are resolved once, when the instance is constructed.
     */
    val sendTimerText = resManager.getString(R.string.auth_confirm_sms_code_send_timer)
    val sendTitle = resManager.getString(R.string.auth_confirm_sms_code_send_title)

    override fun onCleared() {
        // The timer is cancelled first so that it does not keep running after this delegate is
        // cleared.
        timerDelegate.cancelTimer()
        super.onCleared()
    }
}
