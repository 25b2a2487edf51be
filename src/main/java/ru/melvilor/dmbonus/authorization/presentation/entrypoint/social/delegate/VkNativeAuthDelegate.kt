/*
 * Offers VK sign-in as a button-based social auth variant and reacts to the VK launcher's results.
 * Clicking the button reports analytics and opens the terms sheet under the
 * "RESULT_AUTH_VK_WEB_TYPE" key. launchAuthorization observes that key through the data mediator,
 * resets the launcher, and collects its result events in a fresh child job. Each result kind leads
 * to analytics plus one navigation step: dispatching the reason, opening bonus selection,
 * finishing auth, or showing an error. The launcher and mediator are shared state, so both
 * launchAuthorization and onCleared reset them.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.VkSocialLauncher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.VkAuthWebVariantMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.defaultDpRect
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class VkNativeAuthDelegate(
    feature: FeatureFlagManager,
    private val authUpdateReasonUseCase: AuthStateFlowByParamsUseCase,
    private val vkAuthWebVariantMapper: VkAuthWebVariantMapper,
    private val vkAuthWebVariantLauncher: VkSocialLauncher,
    private val navigationAuthDelegate: CommandDispatcher,
    private val analytics: SocialEntryPointAnalytics,
    private val exchanger: DataMediator,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), SocialAuthVariantDelegate {

    private val nativeSupported: Boolean = true
    private val nativeFeatureFlag = feature.lazyBooleanFlag(FeatureFlag.VkAuthorizationNative)
    /**
     * Holds the current launch's collection job so that the next launchAuthorization can cancel it
     * before starting another.
     */
    private var authJob: Job? = null

    /**
     * Clicking this button does not start authorization itself; onNextActionClick only sends the
     * user to the terms sheet.
     */
    override fun build(): RecyclerItem = ButtonItem.State(
        id = "vk_native_authorization_button_view",
        type = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
        text = vkAuthWebVariantMapper.resManager.getString(R.string.auth_offer_new_vk_login_button),
        icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue),
        onClick = { onNextActionClick() },
        dmPadding = defaultDpRect,
        width = ViewDimension.MatchParent,
    )

    private fun onNextActionClick() {
        analytics.reportButtonClick("vk", "web")
        // This key is the same one launchAuthorization observes and onCleared removes, so changing
        // it here means changing it in all three places.
        navAuthorization.openTermsSheet(AuthTermsSheetArgument("RESULT_AUTH_VK_WEB_TYPE", AuthVariantSocialModel.VKWeb))
    }

    /**
     * nativeSupported is always true, so the result is just the feature flag's current value.
     */
    override fun isEnabled() = nativeSupported && nativeFeatureFlag.value

    override fun launchAuthorization(reason: AuthorizationReason) {
        // The key is removed before it is observed again, so each launch re-registers the observer
        // on the same key the terms sheet uses.
        exchanger.removeKey("RESULT_AUTH_VK_WEB_TYPE")
        exchanger.observeKey("RESULT_AUTH_VK_WEB_TYPE", VkVariantObserver(this))
        // Reset the launcher's last result and cancel its running jobs
        vkAuthWebVariantLauncher.authResult.value = null
        vkAuthWebVariantLauncher.scope.coroutineContext.cancelChildren()
        // Collection runs in a child of delegateScope, so it ends when the delegate's scope ends
        // or when the next launch starts.
        authJob?.cancel()
        // The new Job is parented to delegateScope's Job. Cancelling authJob stops only this
        // launch's collectors, while cancelling delegateScope still stops them as well.
        val authScope = delegateScope + Job(delegateScope.coroutineContext[Job]).also { authJob = it }
        vkAuthWebVariantLauncher.resultEvents.asSharedFlow()
            .onEach { result ->
                when (result) {
                    is AuthSocialResult.Success -> {
                        analytics.reportSuccessResult("vk", "web", false)
                        navigationAuthDelegate.dispatch(reason)
                    }
                    is AuthSocialResult.UserCreation -> {
                        analytics.reportSuccessResult("vk", "web", true)
                        // This nested collection also runs in authScope, so a later launch cancels
                        // it. Every emission of the auth state opens bonus selection again.
                        authUpdateReasonUseCase
                            .observeAuthStateBy(AuthorizationReasonHolder(reason))
                            .onEach {
                                navAuthorization.openBonusSelect(AuthBonusSelectMethodArgument(AuthTypeModel.SocialAuthorization))
                            }
                            .launchIn(authScope)
                    }

                    is AuthSocialResult.SocialAuthError.DeletedAccount -> {
                        // A deleted account ends the flow without any analytics: the current
                        // screen is popped and authorization is finished.
                        navigation.pop(false)
                        navAuthorization.finishAuth()
                    }

                    is AuthSocialResult.Unknown,
                    is AuthSocialResult.SocialAuthError.Failure -> {
                        // One resolved string is used both for analytics and for the shown error,
                        // so the reported text matches what the user sees.
                        val messageRes = resManager.getString(R.string.error_button_text)
                        analytics.reportErrorResult("vk", "web", messageRes)
                        navigation.showError(message = messageRes, isSmallError = false)
                    }

                    else -> Unit
                }
            }
            .launchIn(authScope)
    }

    override fun onCleared() {
        // Repeats the reset done at the start of launchAuthorization, then lets the base class
        // finish clearing last.
        exchanger.removeKey("RESULT_AUTH_VK_WEB_TYPE")
        vkAuthWebVariantLauncher.authResult.value = null
        vkAuthWebVariantLauncher.scope.coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * toList returns a new list, so callers get a snapshot of the dispatcher's commands rather
     * than the live collection.
     */
    override fun getChildren() = navigationAuthDelegate.commands.toList()
}
