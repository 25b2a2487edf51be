/*
 * Offers VK sign-in as a button on the authorization entry point and routes the VK SDK results
 * back into navigation. Tapping the button reports a click and opens the terms sheet under the
 * exchanger key RESULT_AUTH_VK_TYPE. launchAuthorization resets that key, the launcher's state and
 * its jobs, then collects the launcher's results in delegateScope and turns success, new user,
 * deleted account and errors into separate navigation. isEnabled gates all of this on the build
 * type and two feature flags, and onCleared undoes the exchanger and launcher setup.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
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
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.VkAuthVariantLauncher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.TileMapperVk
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
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class VkAuthDelegate(
    feature: FeatureFlagManager,
    private val authUpdateReasonUseCase: AuthStateFlowByParamsUseCase,
    private val vkAuthVariantMapper: TileMapperVk,
    private val vkAuthVariantLauncher: VkAuthVariantLauncher,
    private val analytics: SocialEntryPointAnalytics,
    private val exchanger: DataMediator,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val navigationAuthDelegate: CommandDispatcher,
    private val resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), SocialAuthDelegate {

    /**
     * Huawei builds never offer VK here; every other build counts as supported, so isEnabled then
     * depends only on the two flags.
     */
    private val vkSupported: Boolean = when{
        buildConfigProvider.isHuawei -> false
        else -> true
    }
    /**
     * These two flag-backed properties are read only by isEnabled.
     */
    private val vkAuthorizationFeature by feature.lazyBooleanFlag(FeatureFlag.VkAuthorizationFeature)
    private val vkAuthorizationNative by feature.lazyBooleanFlag(FeatureFlag.VkAuthorizationNative)
    /**
     * Holds the collection of launcher results so a repeated launchAuthorization can cancel the
     * previous collection first; without that, each result would be handled once per launch.
     */
    private var vkResultsJob: Job? = null

    /**
     * toList returns a new list, so later changes to the dispatcher's controllers do not alter the
     * list already handed out.
     */
    override fun getChildren(): List<ScreenController> {
        return navigationAuthDelegate.controllers.toList()
    }

    override fun build(): RecyclerItem {
        // The label comes from the mapper's resource provider, not from this delegate's
        // resManager.
        val text = vkAuthVariantMapper.resManager.getString(R.string.auth_offer_new_vk_login_button)
        return ButtonItem.State(
            id = "vk_authorization_button_view",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY.copy(ColorValue.Res(R.color.colorDefaultVk)),
            size = ButtonItem.Size.Medium(),
            text = text,
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_vk_blue),
            onClick = { onNextActionClick() },
            dmPadding = DpRectPresets.buttonPadding,
            width = ViewDimension.MatchParent
        )
    }

    /**
     * The sheet receives the same exchanger key that launchAuthorization observes, which ties the
     * sheet's answer back to this delegate.
     */
    private fun onNextActionClick() {
        analytics.reportButtonClick("vk", "sdk")
        navAuthorization.openTermsSheet(
            AuthTermsSheetArgument(
                exchangerKey = "RESULT_AUTH_VK_TYPE",
                variant = AuthVariantSocialModel.VK
            )
        )
    }

    /**
     * Example: a non-Huawei build with VkAuthorizationFeature on and VkAuthorizationNative off
     * returns true; turning the native flag on, or running a Huawei build, returns false whatever
     * the other flags say.
     */
    override fun isEnabled(): Boolean {
        return vkSupported && vkAuthorizationFeature && !vkAuthorizationNative
    }

    override fun launchAuthorization(
        reason: AuthorizationReason
    ) {
        // Removing the key before observing it drops any value left from an earlier launch before
        // the new observer is attached.
        exchanger.removeKey("RESULT_AUTH_VK_TYPE")
        exchanger.observeKey(
            "RESULT_AUTH_VK_TYPE",
            VkAuthResultObserver(this)
        )
        // Reset the launcher's pending state and cancel its running jobs
        vkAuthVariantLauncher.state.value = null
        // cancelChildren stops the coroutines running in the launcher's scope but leaves the
        // scope's own job active, so the launcher can still start new work afterwards.
        vkAuthVariantLauncher.scope.coroutineContext.cancelChildren()
        vkResultsJob?.cancel()
        // The results are collected in delegateScope, and the reason passed to this call is
        // captured for the success and new-user branches.
        vkResultsJob = vkAuthVariantLauncher.results.asSharedFlow().onEach { result ->
            when (result) {
                is AuthSocialResult.Success -> {
                    analytics.reportSuccessResult("vk", "sdk", false)
                    navigationAuthDelegate.dispatch(reason)
                }
                is AuthSocialResult.NewUser -> {
                    analytics.reportSuccessResult("vk", "sdk", true)
                    // For a new user, the bonus selection opens on each emission of the auth state
                    // for this reason. This collection is a separate job in delegateScope, not a
                    // child of vkResultsJob.
                    authUpdateReasonUseCase.observeAuthStateBy(
                        holder = AuthorizationReasonHolder(
                            reason = reason
                        )
                    ).onEach {
                        navAuthorization.openBonusSelect(
                            argument = AuthBonusSelectMethodArgument(
                                authType = AuthTypeModel.SocialAuthorization
                            )
                        )
                    }.launchIn(delegateScope)
                }
                is AuthSocialResult.Failure.AccountDeleted -> {
                    // A deleted account first pops the current screen and then ends the whole
                    // authorization flow, with no analytics reported.
                    navigation.pop(false)
                    navAuthorization.finishAuth()
                }
                is AuthSocialResult.Error, is AuthSocialResult.Failure.Common -> {
                    // The same localized text goes to analytics and to the snackbar; any result
                    // type not matched above is ignored.
                    val error = resManager.getString(R.string.error_button_text)
                    analytics.reportErrorResult("vk", "sdk", error)
                    navigation.showSnackbarText(error, false)
                }
                else -> Unit
            }
        }.launchIn(delegateScope)
    }

    /**
     * Repeats the reset done at the start of launchAuthorization, so no result key or pending
     * launcher state outlives the delegate; the base cleanup runs last.
     */
    override fun onCleared() {
        exchanger.removeKey("RESULT_AUTH_VK_TYPE")
        vkAuthVariantLauncher.state.value = null
        vkAuthVariantLauncher.scope.coroutineContext.cancelChildren()
        super.onCleared()
    }

}
