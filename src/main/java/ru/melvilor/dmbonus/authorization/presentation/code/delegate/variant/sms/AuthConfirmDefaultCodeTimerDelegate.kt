/*
 * Holds the shared state and dependencies of the SMS code timer flow, and the handler classes in
 * this package use it as their receiver to read and write its fields. codeState starts as null. It
 * becomes Progress when a code request starts, then Idle or Error when the request ends. Both
 * texts are read from resources once, when the object is built.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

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

class AuthConfirmDefaultCodeTimerDelegate(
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

    val codeState = MutableStateFlow<RequestState?>(null)
    val countDownText: String = resManager.getString(R.string.sms_code_count_down_text)
    val getNewCodeText: String = resManager.getString(R.string.bonus_get_new_code)
    /**
     * CodeRequestErrorHandler reads this when attempts are exceeded. While it is null, that
     * handler leaves the timer's current model as it was.
     */
    var pendingTimerModel: SmsCodeResendDelegate.DataModel? = null

    override fun onCleared() {
        timerDelegate.cancelTimer()
        super.onCleared()
    }
}
