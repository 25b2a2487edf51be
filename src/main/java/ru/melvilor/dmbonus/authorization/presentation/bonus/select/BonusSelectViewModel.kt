/*
 * Drives the bonus-card selection screen: the constructor builds the UI states once and publishes
 * them through read-only StateFlows, where null means not yet built or hidden. Tapping create runs
 * either a social registration request or the card-creation flow. Each is zipped with the observed
 * authorization state and reports Progress, then Idle, through requestStateFlow. On success the
 * authorization reason goes to the command dispatcher, with digital cheque reasons marked first.
 * The have-card entry is built only when its feature flag is on, and analytics events record the
 * view and both taps.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusEnterMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthInteractor
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.BonusSelectAnalytics
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event.CreateCardClickEvent
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event.CreateCardViewEvent
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event.HaveCardClickEvent
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.BonusSelectDependencies
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.SelectHeaderMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper.SelectItemsMapper
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The method argument is read from savedState, while savedStateHandle is passed to
 * DelegatingViewModel; the two are separate constructor parameters.
 */
class BonusSelectViewModel(
    feature: FeatureFlagManager,
    authAppBarItemMapper: AppBarStateMapper,
    authBonusSelectExistTextItemMapper: SelectHeaderMapper,
    authBonusSelectCreateButtonItemMapper: SelectItemsMapper,
    authBonusSelectRulesTextMapper: BonusSelectDependencies,
    savedState: SavedStateHandle,
    private val authGetReasonUseCase: AuthStateFlowUseCase,
    private val authBonusCreateUserInteractor: AuthInteractor,
    private val authSendSocialInteractor: AuthSocialInteractor,
    private val navigation: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val navigationAuthDelegate: CommandDispatcher,
    private val resManager: ResourceProvider,
    private val analytics: BonusSelectAnalytics,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read once at construction, so a later flag change does not add or remove the have-card entry
     * on this instance.
     */
    private val enterBonusCardFeatureEnabled =
        feature.isEnabled(FeatureFlag.AuthorizationEnterBonusCardFeature)

    /**
     * Null until init assigns the back-icon state, whose tap routes to onBackPressed.
     */
    private val appBarStateHolder = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState = appBarStateHolder.asStateFlow()

    /**
     * Null before any tap, Progress while a create request runs, and Idle once a result arrives or
     * the flow fails.
     */
    private val requestStateHolder = MutableStateFlow<RequestState?>(null)
    val requestStateFlow = requestStateHolder.asStateFlow()

    /**
     * Stays null when the enter-bonus-card flag is off, because init then never builds the
     * have-card entry.
     */
    private val existsCardHolder = MutableStateFlow<DmTextItem.State?>(null)
    val existsCardFlow = existsCardHolder.asStateFlow()

    private val createButtonHolder = MutableStateFlow<ButtonItem.State?>(null)
    val createButtonFlow = createButtonHolder.asStateFlow()

    private val rulesTextHolder = MutableStateFlow<DmTextItem.State?>(null)
    val rulesTextFlow = rulesTextHolder.asStateFlow()

    /**
     * Null when the argument is absent, which sends the create tap down the non-social branch.
     */
    private val authType = savedState.get<AuthBonusSelectMethodArgument>("AUTH_BONUS_SELECT_METHOD_KEY")?.methodType

    init {
        // Passes each command from the dispatcher to the base class as varargs before any UI state
        // is built.
        initDelegates(*navigationAuthDelegate.commandArray)
        appBarStateHolder.value =
            authAppBarItemMapper.createBackIconState(onClickBack = ::onBackPressed)

        // The click lambda runs on every tap, and each tap launches a new collection in
        // viewModelScope, which is cancelled when the ViewModel is cleared.
        createButtonHolder.value = authBonusSelectCreateButtonItemMapper.getCreateBonusButtonState {
            analytics.snowPlowAnalytics.trackEvent(
                CreateCardClickEvent(CreateCardClickEvent.SourceScreenTrackable(CreateCardClickEvent.SourceScreen.CREATION))
            )

            if (authType is AuthTypeModel.SocialAuthorization) {
                // zip pairs the first registration result with the first auth-state emission, so
                // the block waits for both; if either flow completes without emitting, the request
                // state stays Progress. The token is passed as a fixed literal.
                authSendSocialInteractor.requestAuth(
                    step = SocialAuthStage.REGISTER,
                    token = "new"
                ).zip(authGetReasonUseCase.observeAuthState()) { socialAvailable, reason ->
                    setRequestState(RequestState.Idle)
                    // A non-Success social result only clears progress: no snackbar and no
                    // navigation follow.
                    if (socialAvailable is AuthSocialResult.Success) {
                        handleAuthorizationReason(reason = reason)
                    }
                }
                    .onStart {
                        // onStart runs before the upstream is collected, so progress is shown
                        // before the request starts.
                        setRequestState(RequestState.Progress())
                    }
                    .catch {
                        // catch sits after zip, so it also handles exceptions thrown inside the
                        // zip block, not only those from the two source flows.
                        setRequestState(RequestState.Idle)
                        navigation.showSnackbarText(resManager.getString(R.string.general_toast_error), false)
                    }
                    .launchIn(viewModelScope)
            } else {
                // Reached for any authType other than SocialAuthorization, including null.
                authBonusCreateUserInteractor.authorizationFlow()
                    .zip(authGetReasonUseCase.observeAuthState()) { result, reason ->
                        setRequestState(RequestState.Idle)
                        // Created shows a success snackbar and dispatches the reason,
                        // UserCardStatus closes authorization, and Skipped shows the generic error
                        // snackbar.
                        when (result) {
                            is UserCardResult.Created -> {
                                navigation.showSnackbar(resManager.getString(R.string.auth_bonus_select_created_success_message))
                                handleAuthorizationReason(reason = reason)
                            }
                            is UserCardResult.UserCardStatus -> {
                                // An existing card status ends authorization navigation without a
                                // snackbar or a reason dispatch.
                                navAuthorization.close()
                            }
                            is UserCardResult.Skipped -> {
                                navigation.showSnackbarText(resManager.getString(R.string.general_toast_error), false)
                            }
                        }
                    }
                    .onStart {
                        setRequestState(RequestState.Progress())
                    }
                    .catch {
                        setRequestState(RequestState.Idle)
                        navigation.showSnackbarText(resManager.getString(R.string.general_toast_error), false)
                    }
                    .launchIn(viewModelScope)
            }
        }
        // Built unconditionally, unlike the have-card entry below.
        rulesTextHolder.value = authBonusSelectRulesTextMapper.getRulesTextState()

        if (enterBonusCardFeatureEnabled) {
            existsCardHolder.value = authBonusSelectExistTextItemMapper.getCardExistsButtonState {
                analytics.snowPlowAnalytics.trackEvent(HaveCardClickEvent())
                // Forwards the same authType unchanged, possibly null, to the enter screen
                // argument.
                navAuthorization.openBonusEnter(AuthBonusEnterMethodArgument(methodType = authType))
            }
        }
        // Tracked once per ViewModel construction, not each time the screen is shown.
        analytics.snowPlowAnalytics.trackEvent(CreateCardViewEvent())
    }

    /**
     * Back pops only outside an active authorization flow; inside one, the flow is popped back to
     * the phone screen.
     */
    fun onBackPressed() {
        if (!navAuthorization.isFlowActive()) {
            navigation.pop()
        }
    }

    /**
     * Called only after a successful creation or social registration; reasons other than the two
     * digital cheque types, including null, are dispatched unchanged.
     */
    private fun handleAuthorizationReason(reason: AuthorizationReason?) {
        // Digital cheque flows are told that a bonus card has just been created
        val authReason = when (reason) {
            is AuthorizationReason.DigitalChequesBasketList -> {
                reason.copy(authWithCreationBonusCard = true)
            }
            is AuthorizationReason.DigitalChequesSuccessPage -> {
                reason.copy(authWithCreationBonusCard = true)
            }
            else -> reason
        }
        navigationAuthDelegate.dispatch(authReason)
    }

    private fun setRequestState(requestState: RequestState) {
        requestStateHolder.value = requestState
    }
}
