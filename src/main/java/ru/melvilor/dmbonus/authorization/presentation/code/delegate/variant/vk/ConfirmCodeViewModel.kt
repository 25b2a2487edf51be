/*
 * Holds the dependencies and shared state that CodeErrorHandler reads when a code request fails:
 * navigators, the resend timer, snackbar and resource helpers. Its mutable fields are written by
 * other code and read by the handler, so the view model owns no request logic itself.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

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

class ConfirmCodeViewModel(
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
     * Stays null until something assigns it; the attempts-exceeded branch of CodeErrorHandler only
     * swaps the timer model when this is set.
     */
    var timerModel: SmsCodeResendDelegate.DataModel? = null

    /**
     * Null means no request has reported a state yet; CodeErrorHandler writes RequestState.Error
     * here on every failure.
     */
    val stateFlow: MutableStateFlow<RequestState?> = MutableStateFlow(null)

    /**
     * Both texts are resolved once, at construction.
     */
    val sendTimerText: String = resManager.getString(R.string.auth_confirm_sms_code_send_timer)

    val titleText: String = resManager.getString(R.string.auth_confirm_sms_code_title)

    override fun onCleared() {
        // The timer is cancelled before the base cleanup runs.
        timerDelegate.cancelTimer()
        super.onCleared()
    }
}
