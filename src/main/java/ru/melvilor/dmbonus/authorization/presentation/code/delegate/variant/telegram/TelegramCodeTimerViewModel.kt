/*
 * Holds the dependencies and display state for a code resend timer. The two strings and the
 * secondary colour are resolved once, at construction, through the ResourceProvider. The timer
 * item slot starts empty in a state flow. Clearing cancels the SmsCodeResendDelegate timer before
 * the base cleanup runs.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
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
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class TelegramCodeTimerViewModel(
    val navAuthorization: AuthNavigator,
    val timerDelegate: SmsCodeResendDelegate,
    val requestSmsInteractor: AuthCodeSender,
    val timerTextMapper: DmTextItemStateMapper,
    val analytics: AuthCodeAnalytics,
    val navFullScreenError: FullscreenErrorApi,
    val navigation: AppNavigator,
    val snackbarArgumentsMapper: ErrorSnackbarArgsFactory,
    val resManager: ResourceProvider
) : BaseDelegate() {

    /**
     * Starts as null, and nothing in this class assigns it, so a caller must set the timer
     * configuration.
     */
    var timerModel: SmsCodeResendDelegate.DataModel? = null

    /**
     * Starts at null, so a collector receives null before any timer item is published.
     */
    val timerState = MutableStateFlow<RecyclerItem?>(null)

    val sendTimerText: String = resManager.getString(R.string.auth_confirm_sms_code_send_timer)

    val sendTitle: String = resManager.getString(R.string.auth_confirm_sms_code_send_title)

    /**
     * Resolved from resManager.context during construction, so that context must be usable when
     * this object is created.
     */
    val secondaryColor: Int = ContextCompat.getColor(resManager.context, R.color.secondary)

    override fun onCleared() {
        // Stops the resend timer first, then lets the base class run its own cleanup.
        timerDelegate.cancelTimer()
        super.onCleared()
    }
}
