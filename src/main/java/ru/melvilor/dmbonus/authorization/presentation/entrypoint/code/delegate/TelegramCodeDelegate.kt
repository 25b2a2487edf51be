/*
 * Builds the Telegram button for the code-entry screen and, on click, requests a sign-in code for
 * the bound phone, then opens the confirm-code screen. bindPhone must run before a click does
 * anything, since an empty phone turns the click into a no-op. A click sets requestState to
 * Progress, which the next build() shows as a loading button, and the launched coroutine resets it
 * to Idle on either outcome. The parent listener is notified on each of these state changes. A
 * failed request ends in a generic error snackbar instead of navigation.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.PhoneSignInUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.model.map
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.CodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.ErrorSnackbarMapper
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant.VariantResourceHolder
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.formatter.PhoneFormatter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class TelegramCodeDelegate(
    private val requestCodeUseCase: PhoneSignInUseCase,
    private val variantMapper: VariantResourceHolder,
    private val messageMapper: ErrorSnackbarMapper,
    private val analytics: CodeAnalytics,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider,
    private val formatter: PhoneFormatter,
    feature: FeatureFlagManager,
) : BaseDelegate(), SmsCodeDelegate {

    /**
     * Null until bindPhone sets it; passed unchanged into the confirm-code argument.
     */
    private var authType: AuthTypeModel? = null
    private val featureEnabled by feature.lazyBooleanFlag(FeatureFlag.AuthConfirmCodeTelegramFeature)

    /**
     * Only Idle and Progress are assigned here; build() reads it to set the button's loading flag.
     */
    private var requestState: RequestState = RequestState.Idle
    /**
     * Stays empty until bindPhone; an empty value blocks the request in onNextActionClick.
     */
    private var phone: String = ""

    override fun build(): RecyclerItem {
        val isLoading = requestState.isProgress()

        return ButtonItem.State(
            id = "auth_telegram_code_button_view",
            isLoading = isLoading,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = variantMapper.resManager.getString(R.string.auth_code_entry_point_telegram_button),
            leadingIcon = ImageValue.Res(
                value = ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_telegram
            ),
            onClick = { onNextActionClick() },
            dmPadding = DpRectPresets.presetRect001,
            width = ViewDimension.MatchParent
        )
    }

    /**
     * With an empty phone nothing happens: no state change, no request and no parent notification.
     */
    private fun onNextActionClick() {
        if (phone.isNotEmpty()) {
            requestState = RequestState.Progress()
            parentListener?.onSuccess()
            delegateScope.launch {
                runCatching {
                    // Only the first emission of the use case flow is used. An empty flow, or an
                    // emission that is not an AuthSendCodeModel, throws here, and runCatching
                    // sends that into the generic error path below.
                    val result = requestCodeUseCase(
                        PhoneSignInUseCase.SignInParams(phone = phone)
                    ).first() as AuthSendCodeModel
                    result
                }.onSuccess { model ->
                    requestState = RequestState.Idle
                    parentListener?.onSuccess()

                    // Without a linked Telegram account the code is sent by SMS instead
                    var variant = model.map() ?: AuthVariantCodeModel.Telegram
                    // Example: if map() yields Sms, the user gets the not-linked snackbar showing
                    // the formatted phone and a "tg" failure report, yet navigation below still
                    // happens with the Sms variant. A null from map() falls back to Telegram and
                    // is reported as a success.
                    if (variant is AuthVariantCodeModel.Sms) {
                        analytics.reportCodeFailure(method = "tg")
                        val errorPopup = messageMapper.createErrorSnackbar(
                            title = resManager.getString(R.string.auth_code_entry_point_not_linked_telegram_title),
                            description = resManager.getString(R.string.auth_code_entry_point_not_linked_format).format(formatter.formatPhone(phone))
                        )
                        navigation.showSnackbarItem(errorPopup)
                    } else {
                        analytics.reportCodeSuccess(method = "tg")
                    }

                    // socialVariant stays null; the chosen channel travels in codeModel.
                    val args = AuthConfirmCodeArgument(
                        authType = authType,
                        codeModel = variant,
                        socialVariant = null
                    )
                    navAuthorization.openConfirmCode(args)
                }.onFailure {
                    // Any thrown error, a failed cast included, ends here: loading stops, the
                    // snackbar is shown and no screen is opened.
                    requestState = RequestState.Idle
                    parentListener?.onSuccess()
                    val error = messageMapper.createErrorSnackbar(title = resManager.getString(R.string.general_toast_error), description = null)
                    navigation.showSnackbarItem(error)
                }
            }
        }
    }

    /**
     * Returns the AuthConfirmCodeTelegramFeature flag value.
     */
    override fun isEnabled(): Boolean {
        return featureEnabled
    }

    /**
     * Only stores the values. The request reads them at click time, so a later call changes what
     * the next click sends.
     */
    override fun bindPhone(authType: AuthTypeModel?, phone: String) {
        this.authType = authType
        this.phone = phone
    }
}
