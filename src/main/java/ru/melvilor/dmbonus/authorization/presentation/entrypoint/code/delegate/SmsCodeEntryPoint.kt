/*
 * Supplies the send-SMS-code button for the authorization list. bindPhone stores the auth type and
 * phone, hands the resend timer delegate builders for a disabled countdown state and a clickable
 * request state, and subscribes to the timer's item flow to notify the parent listener. build
 * returns the timer's current item, or a disabled progress placeholder before one exists. A click
 * requests the code and reports the outcome to analytics. It then opens code confirmation on
 * success or shows an error snackbar on failure.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthCodeSender
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.CodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant.SmsCodeButtonMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class SmsCodeEntryPoint(
    private val requestSmsInteractor: AuthCodeSender,
    private val timerDelegate: SmsCodeResendDelegate,
    private val variantMapper: SmsCodeButtonMapper,
    private val analytics: CodeAnalytics,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider
) : BaseDelegate(), SmsCodeDelegate {

    private var authType: AuthTypeModel? = null

    /**
     * Resolved once at construction.
     */
    private val sendFormat = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.auth_code_entry_point_sms_send_format)
    private val sendTitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.auth_code_entry_point_sms_send_title)

    /**
     * Only feeds the progress flag of the clickable state.
     */
    private var requestState: RequestState = RequestState.Idle

    /**
     * While empty, clicks do nothing.
     */
    private var phone: String = ""

    private var timerItemJob: Job? = null

    override fun build(): RecyclerItem {
        // Until the timer delegate has an item, show a disabled button in progress state
        return timerDelegate.itemFlow.value ?: run {
            // Progress is set just so isProgress() is true for the placeholder, then reset to Idle
            // so later clickable states show no progress.
            requestState = RequestState.Progress()
            variantMapper.createSmsCodeButtonState(
                title = null,
                progress = requestState.isProgress(),
                enabled = false,
                onActionClick = null
            ).also {
                requestState = RequestState.Idle
            }
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun bindPhone(authType: AuthTypeModel?, phone: String) {
        // Silent authorization changes nothing, so build keeps returning the timer's existing item
        // or the placeholder.
        if (authType is AuthTypeModel.SilentAuthorization) return
        this.authType = authType
        this.phone = phone

        // Reads the stored phone and auth type at click time.
        val onSmsItemClick: () -> Unit = {
            if (this.phone.isNotEmpty()) {
                requestSmsInteractor.requestCode(this.authType, this.phone)
                    .onStart {
                        requestState = RequestState.Progress()
                        parentListener?.onSuccess()
                    }
                    .onEach {
                        requestState = RequestState.Idle
                        parentListener?.onSuccess()
                        analytics.reportCodeSuccess("sms")
                        navAuthorization.openConfirmCode(
                            AuthConfirmCodeArgument(
                                authType = this@SmsCodeEntryPoint.authType,
                                codeModel = AuthVariantCodeModel.Sms,
                                socialVariant = null
                            )
                        )
                    }
                    .catch {
                        requestState = RequestState.Idle
                        parentListener?.onSuccess()
                        analytics.reportCodeFailure("sms")
                        navigation.showSnackbarText(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_toast_error), false)
                    }
                    .launchIn(delegateScope)
            }
        }

        // requestState is read each time this builder runs.
        val setRequestButtonState: () -> ButtonItem.State = {
            variantMapper.createSmsCodeButtonState(
                progress = requestState.isProgress(),
                enabled = true,
                onActionClick = onSmsItemClick,
                title = sendTitle
            )
        }

        // The timer's text is inserted into sendFormat.
        val setTickButtonState: (newTitle: String) -> ButtonItem.State = { newTitle ->
            variantMapper.createSmsCodeButtonState(
                progress = false,
                enabled = false,
                onActionClick = null,
                title = sendFormat.format(newTitle),
            )
        }

        // The phone is the timer key; 60 is passed as the duration.
        timerDelegate.currentModel = SmsCodeResendDelegate.DataModel(
            key = phone, duration = 60, tickStateBuilder = setTickButtonState, requestStateBuilder = setRequestButtonState
        )

        // Cancelling first stops a rebinding from leaving older collectors calling onSuccess.
        timerItemJob?.cancel()
        timerItemJob = timerDelegate.itemFlow.onEach {
            parentListener?.onSuccess()
        }.launchIn(delegateScope)

        // Runs after the new model is assigned.
        timerDelegate.restoreTimer()
    }

}
