/*
 * Offers a Tinkoff ID sign-in button behind a feature flag and routes the outcome of that social
 * login. Tapping the button reports analytics and opens a terms sheet tagged
 * "RESULT_AUTH_TINKOFF_ID_TYPE". The launcher is started only by the exchanger observer that
 * launchAuthorization registers on that same key, so launchAuthorization must run before the sheet
 * can lead anywhere. Results from the launcher's authStatus flow are collected in the delegate
 * scope and turned into analytics and navigation. onCleared removes the key and cancels launcher
 * work.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.asSharedFlow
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
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowByParamsUseCase
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.TinkoffIdVariantLauncher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.SocialAuthButtonVariantMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.MODIFIER_TABLET_TWO_BUTTONS
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class TinkoffIdAuthDelegate(
    feature: FeatureFlagManager,
    private val authUpdateReasonUseCase: AuthStateFlowByParamsUseCase,
    private val tinkoffIdAuthVariantMapper: SocialAuthButtonVariantMapper,
    val tinkoffIdAuthVariantLauncher: TinkoffIdVariantLauncher,
    private val analytics: SocialEntryPointAnalytics,
    private val exchanger: Exchanger,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val navigationAuthDelegate: CommandDispatcher,
    private val resManager: ResourceManager
) : BaseDelegate(), SocialAuthVariantDelegate {

    /**
     * The flag is read once, at construction, so isEnabled reports the same value for the lifetime
     * of this delegate.
     */
    private val tinkoffAuthEnabled = feature.isEnabled(FeatureFlag.TinkoffAuth)

    override fun isEnabled(): Boolean = tinkoffAuthEnabled

    /**
     * The label is resolved through the mapper's ResourceManager, not the resManager injected into
     * this delegate.
     */
    override fun build(): RecyclerItem {
        return ButtonItem.State(
            id = "tinkoff_id_authorization_button_view",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = tinkoffIdAuthVariantMapper.resManager.getStringById(
                ru.melvilor.dmbonus.zoo.R.string.auth_offer_new_tinkoff_login_button
            ),
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_tinkoff),
            onClick = { onNextActionClick() },
            dmPadding = MODIFIER_TABLET_TWO_BUTTONS,
            width = ViewDimension.MatchParent,
            isLoading = false
        )
    }

    override fun launchAuthorization(reason: AuthorizationReason) {
        // The key is removed before it is observed, so each call sets up its own registration for
        // the tag that onNextActionClick passes to the terms sheet.
        exchanger.removeKey("RESULT_AUTH_TINKOFF_ID_TYPE")
        // The value posted under the key is ignored; its arrival alone starts the launcher.
        exchanger.observeKey("RESULT_AUTH_TINKOFF_ID_TYPE") { tinkoffIdAuthVariantLauncher.launch() }
        // Drops whatever the launcher still runs from a previous attempt
        tinkoffIdAuthVariantLauncher.scope.coroutineContext.cancelChildren()
        // Results other than Success, UserCreation, DeletedAccount, Unknown and Failure fall
        // through to the else branch and are ignored.
        tinkoffIdAuthVariantLauncher.authStatus.asSharedFlow().onEach { authSocialResult ->
            when (authSocialResult) {
                is AuthSocialResult.Success -> {
                    // The third argument is false here and true in the UserCreation branch, the
                    // only difference between the two reports.
                    analytics.reportSuccessResult("tbank", null, false)
                    navigationAuthDelegate.navigateForResult(reason)
                }
                is AuthSocialResult.UserCreation -> {
                    analytics.reportSuccessResult("tbank", null, true)
                    // Bonus selection is opened on every emission of this auth-state flow, not
                    // only the first, and the collection runs in the delegate scope.
                    authUpdateReasonUseCase.observeAuthStateBy(AuthorizationReasonHolder(reason))
                        .onEach {
                            navAuthorization.openBonusSelect(
                                AuthBonusSelectMethodArgument(AuthTypeModel.SocialAuthorization)
                            )
                        }
                        .launchIn(getDelegateScope())
                }
                is AuthSocialResult.SocialAuthError.DeletedAccount -> {
                    // A deleted account leaves authorization without any analytics report, unlike
                    // the other branches.
                    navigation.navigateToGlobal(false)
                    navAuthorization.finishAuth()
                }
                is AuthSocialResult.Unknown, is AuthSocialResult.SocialAuthError.Failure -> {
                    // The same text is used for the analytics error report and for the snackbar.
                    val errorText = resManager.getStringById(ru.melvilor.dmbonus.zoo.R.string.error_button_text)
                    analytics.reportErrorResult("tbank", null, errorText)
                    navigation.showSnackbarText(errorText, false)
                }
                else -> Unit
            }
        }.launchIn(getDelegateScope())
    }

    /**
     * The click does not start the launcher directly; that happens only through the observer
     * registered in launchAuthorization when something is posted under the same tag.
     */
    private fun onNextActionClick() {
        analytics.reportButtonClick("tbank", null)
        val action = AuthTermsSheetArgument(
            tag = "RESULT_AUTH_TINKOFF_ID_TYPE",
            model = AuthVariantSocialModel.TinkoffId,
        )
        navAuthorization.openTermsSheet(action)
    }

    /**
     * Undoes the setup done in launchAuthorization before the base cleanup runs.
     */
    override fun onCleared() {
        exchanger.removeKey("RESULT_AUTH_TINKOFF_ID_TYPE")
        tinkoffIdAuthVariantLauncher.scope.coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * toList returns a copy, so callers get a snapshot of the dispatcher's controllers.
     */
    override fun getChildren(): List<ScreenController> = navigationAuthDelegate.screenControllers.toList()

}
