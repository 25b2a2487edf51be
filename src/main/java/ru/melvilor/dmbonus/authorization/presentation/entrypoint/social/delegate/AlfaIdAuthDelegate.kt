/*
 * Puts the button for the AlfaId variant on the auth screen and handles what that sign-in returns.
 * A click reports analytics and opens the terms sheet with RESULT_AUTH_ALFA_TYPE_KEY.
 * launchAuthorization attaches an AlfaIdVariantObserver to that same key on the DataMediator and
 * clears the launcher's last result. It then collects the launcher's results in delegateScope and
 * maps each outcome to navigation, analytics or a snackbar. onCleared undoes the key and result
 * setup, so launchAuthorization has to run before a choice on the terms sheet can reach the
 * observer.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationReasonHolder
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthTermsSheetArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthUpdateReasonUseCase
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.SocialAuthLauncher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.AlfaAuthVariantMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

private const val RESULT_AUTH_ALFA_TYPE_KEY = "RESULT_AUTH_ALFA_TYPE"

/**
 * Делегат для запуска авторизации через Alfa ID
 */
class AlfaIdAuthDelegate(
    feature: FeatureFlagManager,
    private val authUpdateReasonUseCase: AuthUpdateReasonUseCase,
    private val alfaAuthVariantMapper: AlfaAuthVariantMapper,
    val alfaAuthVariantLauncher: SocialAuthLauncher,
    private val navigationAuthDelegate: CommandDispatcher,
    private val analytics: SocialEntryPointAnalytics,
    private val exchanger: DataMediator,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider
) : BaseDelegate(), SocialAuthDelegate {

    /**
     * Доступна ли альфа авторизация
     */
    override val isEnabled = feature.isEnabled(FeatureFlag.AlfaIdAuth)

    /**
     * Returns the controllers held in the dispatcher's commandArray, copied into a new list by
     * toList.
     */
    override fun getChildren(): List<ScreenController> = navigationAuthDelegate.commandArray.toList()

    /**
     * Builds the same full-width button every time, never in a loading state. Tapping it goes to
     * onNextActionClick.
     */
    override fun build(): RecyclerItem = ButtonItem.State(
        id = "alfa_id_authorization_button_view",
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
        size = ButtonItem.Size.Medium(),
        text = alfaAuthVariantMapper.resManager.getString(R.string.auth_alfa_id_btn_text),
        icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_alfa_auth),
        onClick = { onNextActionClick() },
        dmPadding = DpRectPresets.buttonPadding,
        width = ViewDimension.MatchParent,
        isLoading = false
    )

    /**
     * Открывает шторку с условиями перед авторизацией через Alfa ID
     */
    private fun onNextActionClick() {
        // "alpha" is the analytics label used for every report in this class.
        analytics.reportButtonClick("alpha", null)
        // The key passed here is the one launchAuthorization observes, which links the sheet's
        // choice to AlfaIdVariantObserver.
        navAuthorization.openTermsSheet(
            AuthTermsSheetArgument(RESULT_AUTH_ALFA_TYPE_KEY, AuthVariantSocialModel.AlfaId)
        )
    }

    override fun launchAuthorization(reason: AuthorizationReason) {
        // Drops anything stored under the key before a new observer is attached, so repeated calls
        // start from an empty slot.
        exchanger.removeKey(RESULT_AUTH_ALFA_TYPE_KEY)
        exchanger.observeKey(RESULT_AUTH_ALFA_TYPE_KEY, AlfaIdVariantObserver(this) )
        // The collector below drops nulls, so resetting to null means a result left from an
        // earlier attempt is not handled again.
        alfaAuthVariantLauncher.mutableResult.value = null

        // Each non-null result is routed by its subtype. Subtypes not listed fall into else and
        // are ignored.
        alfaAuthVariantLauncher.result.filterNotNull().onEach {
            when (it) {
                is AuthSocialResult.UserCreation -> {
                    // The third argument is true for a newly created user and false for an
                    // existing one, as at the Success branch.
                    analytics.reportSuccessResult("alpha", null, true)
                    // The reason is stored first, and the bonus-select screen opens on each
                    // emission of that flow.
                    authUpdateReasonUseCase.authByReason(AuthorizationReasonHolder(reason)).onEach {
                        navAuthorization.openBonusSelect(AuthBonusSelectMethodArgument(AuthTypeModel.SocialAuthorization))
                    }.launchIn(delegateScope)
                }
                is AuthSocialResult.Success -> {
                    analytics.reportSuccessResult("alpha", null, false)
                    // An existing user goes straight on: the reason is handed to the
                    // CommandDispatcher, whose commands are also the children that getChildren
                    // returns.
                    navigationAuthDelegate.dispatch(reason)
                }
                is AuthSocialResult.SocialAuthError.DeletedAccount -> navAuthorization.finishAuth()
                is AuthSocialResult.SocialAuthError.Failure -> {
                    // Failure and Unknown are handled the same way, with the generic
                    // error_button_text string as the message.
                    alfaAuthError(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.error_button_text))
                }
                is AuthSocialResult.Unknown -> {
                    alfaAuthError(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.error_button_text))
                }
                else -> Unit
            }
        }.launchIn(delegateScope)
    }

    /**
     * Mirrors the setup in launchAuthorization by removing the key and nulling the result before
     * the base cleanup runs.
     */
    override fun onCleared() {
        exchanger.removeKey(RESULT_AUTH_ALFA_TYPE_KEY)
        alfaAuthVariantLauncher.mutableResult.value = null

        super.onCleared()
    }

    /**
     * Handle Alfa auth error
     */
    private fun alfaAuthError(msg: String) {
        // The error is reported to analytics with the same text that the snackbar then shows.
        analytics.reportErrorResult("alpha", null, msg)
        navigation.showSnackbarText(msg, false)
    }

}
