/*
 * Supplies the phone-login button for the social auth entry list and runs the phone authorization
 * flow behind it. The button's click reports analytics and opens a terms sheet tagged with the
 * "RESULT_AUTH_PHONE_TYPE" key; launchAuthorization observes that key in the exchanger and stores
 * onNextAction, so a value posted under the key launches startPhoneAuth in delegateScope.
 * startPhoneAuth either opens phone entry directly or, when the country-block flag is on, wraps a
 * region check in a Progress state and notifies parentListener before and after. onCleared drops
 * the key and the stored action.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthEnterPhoneArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthTermsSheetArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.ResManagerHolderThree
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.LocationRegionChecker
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PhoneAuthVariantDelegate(
    checkIfCountryAllowedForLoginInteractor: LocationRegionChecker,
    generalExceptionHandlerDelegate: ErrorReporter,
    phoneAuthVariantMapper: ResManagerHolderThree,
    analytics: SocialEntryPointAnalytics,
    exchanger: DataMediator,
    navFullScreenError: FullscreenErrorApi,
    navAuthorization: AuthNavigator,
    resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), SocialAuthDelegate {

    /**
     * Constructor arguments are kept under new names; phoneAuthVariantMapper is used here just for
     * its resManager when building the button text.
     */
    private val checkCountryInteractor = checkIfCountryAllowedForLoginInteractor

    private val exceptionHandler = generalExceptionHandlerDelegate

    private val phoneAuthVariantMapper = phoneAuthVariantMapper

    private val analytics: SocialEntryPointAnalytics = analytics

    private val exchanger = exchanger

    private val fullScreenErrorNavigation = navFullScreenError

    private val authNavigation = navAuthorization

    private val resourceManager = resManager

    private val buildConfigProvider = buildConfigProvider

    /**
     * Invoked by the exchanger observer; set by launchAuthorization and reset to null in
     * onCleared.
     */
    var onNextAction: (() -> Unit)? = null

    /**
     * Read by build for the button's loading flag; it is Progress only while the region check in
     * startPhoneAuth runs.
     */
    private var requestState: RequestState = RequestState.Idle

    /**
     * The id is fixed, the fill depends on the build flavor, and the button shows loading while
     * requestState is Progress.
     */
    override fun build(): RecyclerItem {
        return ButtonItem.State(
            id = "phone_authorization_button_view",
            isLoading = requestState is RequestState.Progress,
            kind = ButtonItem.Kind.MAIN,
            size = ButtonItem.Size.Medium(),
            fill = if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) ButtonItem.Fill.PRIMARY else ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = phoneAuthVariantMapper.resManager.getString2(R.string.auth_offer_new_phone_login_button),
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_phone),
            onClick = {
                analytics.reportButtonClick(method = "phone", vkAuthType = null)
                authNavigation.openTermsSheet(
                    AuthTermsSheetArgument(
                        "RESULT_AUTH_PHONE_TYPE",
                        AuthVariantSocialModel.Phone
                    )
                )
            },
            dmPadding = DpRectPresets.presetRect029,
            width = ViewDimension.MatchParent,
        )
    }

    /**
     * The phone variant is offered unconditionally.
     */
    override val isEnabled: Boolean
        get() = true

    /**
     * Resets the key before observing it, so the terms-sheet result is bound to the observer
     * registered by this call.
     */
    override fun launchAuthorization(reason: AuthorizationReason) {
        exchanger.removeKey("RESULT_AUTH_PHONE_TYPE")
        // После принятия условий продолжаем авторизацию
        exchanger.observeKey<Any>("RESULT_AUTH_PHONE_TYPE") { onNextAction?.invoke() }
        // The elvis keeps an existing action, so the reason captured by the first call is reused
        // by later calls until onCleared clears it.
        onNextAction = onNextAction ?: {
            delegateScope.launch {
                when (reason) {
                    is AuthorizationReason.DigitalChequesSuccessPage -> {
                        // Digital-cheque reasons are copied with authWithPhone = true, so the
                        // cheques command continues the phone flow. The original reason object is
                        // not changed.
                        startPhoneAuth(reason = reason.copy(authWithPhone = true), model = AuthTypeModel.Authorization)
                    }
                    is AuthorizationReason.DigitalChequesBasketList -> {
                        startPhoneAuth(reason = reason.copy(authWithPhone = true), model = AuthTypeModel.Authorization)
                    }
                    else -> {
                        // Every other reason is passed through unchanged, for example a plain
                        // login reason.
                        startPhoneAuth(reason = reason, model = AuthTypeModel.Authorization)
                    }
                }
            }
        }
    }

    /**
     * The key and action are dropped before super.onCleared, so a result posted afterwards no
     * longer starts the flow.
     */
    override fun onCleared() {
        exchanger.removeKey("RESULT_AUTH_PHONE_TYPE")
        onNextAction = null
        super.onCleared()
    }

    /**
     * Старт авторизации по номеру телефона
     *
     * @param reason - причина открытия окна авторизации
     * @param model - Вариант авторизации
     */
    suspend fun startPhoneAuth(reason: AuthorizationReason, model: AuthTypeModel) {

        // Если не проверяем доступность региона для авторизации
        if (!checkCountryInteractor.featureFlags.isEnabled(FeatureFlag.BlockAuthDependingOnCountry)) {
            // Открываем экран ввода телефона
            authNavigation.openEnterPhone(
                AuthEnterPhoneArgument(
                    reason = reason,
                    authType = model,
                    socialVariant = AuthVariantSocialModel.Phone
                )
            )
            // With the flag off, requestState and parentListener are never touched, so the button
            // never shows loading.
            return
        }

        // Ставим состояни загрузки
        requestState = RequestState.Progress()
        // Notifies the parent after the state change, so a rebuilt button reads isLoading = true.
        parentListener?.onSuccess()
        try {
            // runIfAllowed picks one callback: onTrue opens phone entry, onFalse shows the
            // full-screen error built from the vpn error strings.
            checkCountryInteractor.runIfAllowed(
                onTrue = {
                    // Открываем экран ввода телефона
                    authNavigation.openEnterPhone(
                        AuthEnterPhoneArgument(
                            reason = reason,
                            authType = model,
                            socialVariant = AuthVariantSocialModel.Phone
                        )
                    )
                },
                onFalse = {
                    // Показываем полноэкранную ошибку
                    fullScreenErrorNavigation.show(
                        message = resourceManager.getString2(R.string.cabinet_auth_vpn_error_message),
                        buttonText = resourceManager.getString2(R.string.cabinet_auth_vpn_error_action_button)
                    )
                }
            )
        } catch (error: Throwable) {
            // Cancellation is rethrown so the coroutine stops rather than being reported and
            // falling through to phone entry.
            if (error is CancellationException) throw error
            // Any other failure of the check is reported as unhandled, and login still continues
            // to phone entry instead of being blocked.
            exceptionHandler.reportError(
                throwable = error,
                methodRef = CallerFinder.findCaller(),
                isHandled = false,
                traceToFile = true
            )
            // Открываем экран ввода телефона
            authNavigation.openEnterPhone(
                AuthEnterPhoneArgument(
                    reason = reason,
                    authType = model,
                    socialVariant = AuthVariantSocialModel.Phone
                )
            )
        }
        // Снимаем прогресс
        requestState = RequestState.Idle
        // Example with the flag on and the region allowed: Progress, notify, open phone entry,
        // Idle, notify; the parent is notified twice per call.
        parentListener?.onSuccess()
    }
}
