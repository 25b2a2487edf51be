/*
 * Holds the shared state and dependencies for the call screen's code requests and resend timer.
 * ConfirmCallClickAction reads the flag, authType and savedState and updates requestState,
 * TimerTextFormatter formats with timerText, and onCleared cancels the timer.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthCodeSender
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.DmTextItemStateMapper
import ru.melvilor.dmbonus.authorization.presentation.call.analytics.CallAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class AuthConfirmCallCodeTimerDelegate(
    val requestSmsInteractor: AuthCodeSender,
    val timerDelegate: SmsCodeResendDelegate,
    val timerTextMapper: DmTextItemStateMapper,
    val analytics: CallAnalytics,
    val navigation: AppNavigator,
    val navFullScreenError: FullscreenErrorApi,
    val navAuthorization: AuthNavigator,
    val dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    val resManager: ResourceProvider,
    feature: FeatureFlagManager
) : BaseDelegate() {

    /**
     * Read through value on each click by ConfirmCallClickAction to choose between opening code
     * entry and requesting an SMS code.
     */
    val otherSourceFeature = feature.lazyBooleanFlag(FeatureFlag.AuthConfirmCodeOtherSourceFeature)

    override fun onCleared() {
        timerDelegate.cancelTimer()
        super.onCleared()
    }

    /**
     * Null means no request state has been set yet; ConfirmCallClickAction writes Progress or
     * Error only over null, but writes Idle on success regardless.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val requestState: MutableStateFlow<RequestState?> = MutableStateFlow(null)
    var authType: AuthTypeModel = AuthTypeModel.Authorization
    /**
     * Timer model used when attempts are exceeded, where the timer restarts from it at the default
     * duration; while null, the timer resumes its current model.
     */
    var savedState: SmsCodeResendDelegate.DataModel? = null

    /**
     * Built once, on first read, from the provider's result; it is the format pattern that
     * TimerTextFormatter fills with the time string.
     */
    val timerText: String by LazyDelegates.lazy { CallTimerTextProvider(this).invoke() as String }
    val phoneText: String by LazyDelegates.lazy { CallTitleProvider(this).invoke() as String }

}
