/*
 * Supplies the Google sign-in option for a social authorization entry screen: build makes the
 * button, isEnabled decides whether it is shown, and launchAuthorization wires up result handling.
 * A click opens a terms sheet whose result arrives through the DataMediator key
 * RESULT_AUTH_GOOGLE_TYPE at a GoogleVariantResultObserver built on this delegate. Results from
 * GoogleSocialLauncher are collected in delegateScope and turned into analytics, navigation, phone
 * entry or a snackbar. Results are only handled after launchAuthorization has run. Both
 * launchAuthorization and onCleared remove that key, null the launch request and cancel the
 * launcher's child jobs, so a repeated launch starts again from an empty request.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthEnterPhoneArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthTermsSheetArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.SocialEntryPointAnalytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.GoogleSocialLauncher
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.AuthVariantsMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.auth.LocationRegionChecker
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as ImageR

public class GoogleAuthVariantDelegate(
    feature: FeatureFlagManager,
    preferences: AppPreferences,

    private val exceptionHandler: ErrorReporter,
    private val checkIfCountryAllowedForLoginInteractor: LocationRegionChecker,

    private val googleAuthVariantMapper: AuthVariantsMapper,
    private val googleAuthVariantLauncher: GoogleSocialLauncher,
    private val analytics: SocialEntryPointAnalytics,
    private val exchanger: DataMediator,

    private val navigation: AppNavigator,
    private val navFullScreenError: FullscreenErrorApi,
    private val navAuthorization: AuthNavigator,
    private val navigationAuthDelegate: CommandDispatcher,

    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) : BaseDelegate(),
    SocialAuthDelegate {

    /**
     * Read once at construction from preferences.isHmsAvailable(); when it is true, isEnabled
     * hides the Google option.
     */
    private val wasAuthorizedBefore: Boolean = preferences.isHmsAvailable()
    /**
     * Delegated property backed by lazyBooleanFlag for GoogleAuthorizationFeature; isEnabled reads
     * it.
     */
    private val isGoogleFeatureEnabled by feature.lazyBooleanFlag(FeatureFlag.GoogleAuthorizationFeature)

    /**
     * Always opens phone entry with the Google variant, unless the BlockAuthDependingOnCountry
     * flag is on and runIfAllowed reports the country as not allowed. In that case the full-screen
     * VPN error is shown instead.
     */
    private suspend fun gotoCabinetEnterPhone(reason: AuthorizationReason, authType: AuthTypeModel) {
        if (!checkIfCountryAllowedForLoginInteractor.featureFlags.isEnabled(FeatureFlag.BlockAuthDependingOnCountry)) {
            navAuthorization.openEnterPhone(
                AuthEnterPhoneArgument(reason, authType, AuthVariantSocialModel.Google)
            )
            // With the flag off, the country check is skipped entirely.
            return
        }
        // If the country check itself fails, the phone entry screen is opened anyway
        runCatching {
            checkIfCountryAllowedForLoginInteractor.runIfAllowed(
                onAllowed = {
                    navAuthorization.openEnterPhone(
                        AuthEnterPhoneArgument(reason, authType, AuthVariantSocialModel.Google)
                    )
                },
                onNotAllowed = {
                    navFullScreenError.show(
                        errorMessage = resManager.getString(R.string.cabinet_auth_vpn_error_message),
                        buttonText = resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                    )
                }
            )
        }.onFailure {
            // The failure is reported together with the caller that CallerFinder locates, before
            // falling back to phone entry.
            exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
            navAuthorization.openEnterPhone(
                AuthEnterPhoneArgument(reason, authType, AuthVariantSocialModel.Google)
            )
        }
    }

    /**
     * The click logs a "google" button event and opens the terms sheet with result key
     * RESULT_AUTH_GOOGLE_TYPE, the same key that launchAuthorization observes.
     */
    override fun build(): RecyclerItem {
        return ButtonItem.State(
            id = "google_authorization_button_view",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = googleAuthVariantMapper.resManager.getString(R.string.auth_offer_new_google_login_button),
            icon = ImageValue.Res(ImageR.drawable.ic_soc_google),
            containerMargins = DpRectPresets.presetRect029,
            containerWidth = ViewDimension.MatchParent,
            onClickAction = {
                analytics.reportButtonClick("google", null)

                navAuthorization.openTermsSheet(
                    AuthTermsSheetArgument(
                        resultKey = "RESULT_AUTH_GOOGLE_TYPE",
                        social = AuthVariantSocialModel.Google
                    )
                )
            }
        )
    }

    /**
     * All three conditions must hold. For example, isHmsAvailable false, isEsheBuild false and the
     * feature flag on gives true; any one of them failing hides the option.
     */
    override fun isEnabled(): Boolean {
        val isGoogleAvailable = !wasAuthorizedBefore
                && !BuildConfigChecks.isEsheBuild(buildConfigProvider)
                && isGoogleFeatureEnabled

        return isGoogleAvailable
    }

    override fun launchAuthorization(reason: AuthorizationReason) {
        // Clears whatever is left under the key before the new observer is registered, matching
        // the reset in onCleared.
        exchanger.removeKey("RESULT_AUTH_GOOGLE_TYPE")
        // The observer is given this delegate, so terms-sheet results are handled against its
        // state.
        exchanger.observe("RESULT_AUTH_GOOGLE_TYPE", GoogleVariantResultObserver(this))
        // Reset the launcher and cancel its running jobs before subscribing to its results
        googleAuthVariantLauncher.launchRequest.value = null
        // Only the launcher's own scope is cancelled here; the collector below runs in
        // delegateScope and is not affected by this call.
        googleAuthVariantLauncher.scope.coroutineContext.cancelChildren()
        // Each call attaches a new collector in delegateScope; collection runs until that scope
        // ends.
        googleAuthVariantLauncher.results.asSharedFlow().onEach {
            when (it) {
                is AuthSocialResult.Success -> {
                    analytics.reportSuccessResult("google", null, false)
                    // A successful sign-in passes the original reason to the CommandDispatcher,
                    // which decides the next screen.
                    navigationAuthDelegate.dispatch(reason)
                }

                is AuthSocialResult.Progress -> {
                    // Digital cheque reasons are copied with isOpenEnterPhone = true. For example,
                    // a DigitalChequesBasketList reason with isOpenEnterPhone false reaches phone
                    // entry as a copy with true, while every other reason is passed on unchanged.
                    when (reason) {
                        is AuthorizationReason.DigitalChequesSuccessPage -> {
                            val reasonBeforeSocialAuth = reason.copy(isOpenEnterPhone = true)
                            gotoCabinetEnterPhone(
                                reason = reasonBeforeSocialAuth,
                                authType = AuthTypeModel.SocialAuthorization,
                            )
                        }
                        is AuthorizationReason.DigitalChequesBasketList -> {
                            val reasonBeforeSocialAuth = reason.copy(isOpenEnterPhone = true)
                            gotoCabinetEnterPhone(
                                reason = reasonBeforeSocialAuth,
                                authType = AuthTypeModel.SocialAuthorization,
                            )
                        }
                        else -> {
                            gotoCabinetEnterPhone(
                                reason = reason,
                                authType = AuthTypeModel.SocialAuthorization,
                            )
                        }
                    }
                }

                is AuthSocialResult.UserCreation -> {
                    // User creation only logs analytics, with the last argument true where Success
                    // passes false; it triggers no navigation.
                    analytics.reportSuccessResult("google", null, true)
                }

                is AuthSocialResult.SocialAuthError.DeletedAccount -> {
                    // A deleted account navigates with navigateToGlobal(false) and then ends the
                    // authorization flow.
                    navigation.navigateToGlobal(false)
                    navAuthorization.finishAuth()
                }

                is AuthSocialResult.SocialAuthError.Failure,
                is AuthSocialResult.Unknown -> {
                    // Failure and Unknown share one generic string, which is used both for the
                    // analytics error and for the snackbar text.
                    val errorMessage = resManager.getString(R.string.error_button_text)
                    analytics.reportErrorResult("google", null, errorMessage)
                    navigation.showSnackbarText(errorMessage, false)
                }

                else -> Unit
            }
        }.launchIn(delegateScope)
    }

    /**
     * Repeats the reset done at launch, so no launch request or launcher job outlives the
     * delegate; BaseDelegate's own cleanup runs last.
     */
    override fun onCleared() {
        exchanger.removeKey("RESULT_AUTH_GOOGLE_TYPE")
        googleAuthVariantLauncher.launchRequest.value = null
        googleAuthVariantLauncher.scope.coroutineContext.cancelChildren()

        super.onCleared()
    }

    override fun getChildren(): List<ScreenController> {
        // toList copies the dispatcher's commands, so callers get a snapshot rather than the
        // dispatcher's own array.
        val childrenCommands = navigationAuthDelegate.commandArray.toList()
        return childrenCommands
    }
}
