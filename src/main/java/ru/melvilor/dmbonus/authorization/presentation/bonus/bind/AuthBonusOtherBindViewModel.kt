/*
 * Builds the state of a bonus card binding screen whose content depends on a saved status that is
 * either None or Linked. The init block reads that status and the bind method once, fills the app
 * bar, title, button and action state flows, and sets the subtitle through the subtitle delegate,
 * either directly or from an observed, masked phone number. The button and action clicks branch on
 * the same status: they track analytics events, open the support URL, or run a registration flow
 * combined with the auth state and dispatch the resulting authorization reason as navigation.
 * requestStateFlow reports progress only for that registration flow, and its failures end in a
 * general error snackbar.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import android.view.Gravity
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusBindMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthBindStatusModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthInteractor
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.analytics.BindAnalytics
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.analytics.event.AuthSupportClickEvent
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event.CreateCardClickEvent
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate.BindBonusViewModel
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate.MaskedPhoneFlow
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate.SetTitleLambda
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate.SpannedTitleFlow
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindErrorMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindHintMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindStateMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper.BindSubtitleFactory
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class AuthBonusOtherBindViewModel(
    private val authGetReasonUseCase: AuthStateFlowUseCase,
    private val authRegistrationUserInteractor: AuthInteractor,
    private val authSendSocialInteractor: AuthSocialInteractor,
    authAppBarItemMapper: AppBarStateMapper,
    authBonusOtherBindTitleMapper: BindErrorMapper,
    authBonusOtherBindButtonMapper: BindHintMapper,
    authBonusOtherBindActionMapper: BindStateMapper,
    authBonusOtherBindSubtitleDelegate: BindBonusViewModel,
    private val navigationAuthDelegate: CommandDispatcher,
    savedState: SavedStateHandle,
    private val navigation: AppNavigator,
    private val navExternal: ExternalNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val analytics: BindAnalytics,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Taken from the saved argument in init and never changed afterwards. It is null when no
     * argument was saved; then all four item flows stay null and both click handlers do nothing.
     */
    val bindStatus: AuthBindStatusModel?

    val bindMethod: AuthTypeModel?

    private val _appBarItem: MutableStateFlow<AppBarItem.State?> = MutableStateFlow(null)

    /**
     * Null until init runs its bindStatus branch; the other exposed item flows below follow the
     * same rule.
     */
    val appBarItem: StateFlow<AppBarItem.State?> = _appBarItem.asStateFlow()

    private val _titleItem: MutableStateFlow<DmTextItem.State?> = MutableStateFlow(null)

    val titleItem: StateFlow<DmTextItem.State?> = _titleItem.asStateFlow()

    /**
     * Exposed straight from the delegate. This class writes it through the delegate's titleState
     * for None or through SetTitleLambda for Linked, and leaves it untouched when bindStatus is
     * null.
     */
    val subtitle = authBonusOtherBindSubtitleDelegate.titleFlow

    private val _buttonItem: MutableStateFlow<ButtonItem.State?> = MutableStateFlow(null)

    val buttonItem: StateFlow<ButtonItem.State?> = _buttonItem.asStateFlow()

    private val _actionItem: MutableStateFlow<DmTextItem.State?> = MutableStateFlow(null)

    val actionItem: StateFlow<DmTextItem.State?> = _actionItem.asStateFlow()

    private val requestState = MutableStateFlow<RequestState?>(null)

    /**
     * Set to Progress when a create-card collection starts, and back to Idle on each combined
     * result or on failure; no other path writes it.
     */
    val requestStateFlow = requestState.asStateFlow()
    init {
        // Registers the subtitle delegate and every entry of the dispatcher's commandArray with
        // the base class before any of the state below is built.
        initDelegates(
            authBonusOtherBindSubtitleDelegate,
            *navigationAuthDelegate.commandArray
        )
        // The argument comes from the savedState parameter, not from the savedStateHandle passed
        // to the base class. A missing key yields null, which makes both the status and the method
        // null.
        val argument: AuthBonusBindMethodArgument? = savedState["AUTH_BONUS_BIND_METHOD_KEY"]
        bindStatus = argument?.statusModel
        bindMethod = argument?.typeModel
        // Each of the four blocks repeats the null check so that bindStatus is smart-cast. The
        // inner when then needs no else, which means None and Linked are the only statuses it has
        // to handle.
        if (bindStatus != null) {
            // The back icon pops the app navigator. For Linked the app bar uses the card title
            // string while the title item below uses the full title; for None both show the same
            // short title.
            _appBarItem.value = authAppBarItemMapper.createBackIconState(
                title = when (bindStatus) {
                    is AuthBindStatusModel.None -> resManager.getString(R.string.auth_bonus_bind_non_binding_short_title)
                    is AuthBindStatusModel.Linked -> resManager.getString(R.string.auth_bonus_bind_already_linked_card_title)
                },
                onClickBack = { navigation.pop() }
            )
        }
        if (bindStatus != null) {
            _titleItem.value = DmTextItem.State(
                TAG_TITLE,
                text = when (bindStatus) {
                    is AuthBindStatusModel.None -> resManager.getString(R.string.auth_bonus_bind_non_binding_short_title)
                    is AuthBindStatusModel.Linked -> resManager.getString(R.string.auth_bonus_bind_already_linked_full_title)
                },
                appearance = R.style.Bold_160B_BaseDark,
                gravity = Gravity.CENTER_VERTICAL,
                margins = DpRectPresets.presetRect004,
            )
        }
        if (bindStatus != null) {
            // Its click goes to onButtonClick, which acts only for None.
            _buttonItem.value = ButtonItem.State(
                id = TAG_BUTTON,
                text = when (bindStatus) {
                    is AuthBindStatusModel.None -> resManager.getString(R.string.auth_bonus_bind_non_binding_support_title)
                    is AuthBindStatusModel.Linked -> resManager.getString(R.string.auth_bonus_bind_already_linked_send_code_title)
                },
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                onClick = { onButtonClick() },
                dmPadding = DpRectPresets.presetRect004,
                width = ViewDimension.MatchParent,
            )
        }
        if (bindStatus != null) {
            // Clicking this text runs onActionClick: with Linked it opens the support URL, and
            // with None it starts card creation.
            _actionItem.value = DmTextItem.State(
                TAG_ACTION,
                text = when (bindStatus) {
                    is AuthBindStatusModel.None -> resManager.getString(R.string.auth_bonus_bind_non_binding_create_title)
                    is AuthBindStatusModel.Linked -> resManager.getString(R.string.auth_bonus_bind_already_linked_no_access_title)
                },
                appearance = R.style.Regular_125_Secondary,
                click = ::onActionClick,
                gravity = Gravity.CENTER,
                margins = DpRectPresets.presetRect080,
                padding = DpRectPresets.presetRect014,
                width = ViewDimension.MatchParent,
            )
        }
        when (bindStatus) {
            null -> Unit
            is AuthBindStatusModel.None -> {
                val title = resManager.getString(
                    R.string.auth_bonus_bind_non_binding_description
                )
                // None gets a fixed description, which is the factory's default subtitle state
                // with only its text replaced.
                authBonusOtherBindSubtitleDelegate.titleState.value =
                    BindSubtitleFactory.createSubtitleState().copy(text = title)
            }
            is AuthBindStatusModel.Linked -> {
                // Subtitle with the user's phone number in masked form
                val phoneFlow = authBonusOtherBindSubtitleDelegate.authGetPhoneUseCase.observePhone()
                // The pattern string is handed unchanged to MaskedPhoneFlow together with the
                // delegate; how $3 and $4 are filled is decided there.
                val maskedPhoneFlow = MaskedPhoneFlow(
                    phoneFlow,
                    authBonusOtherBindSubtitleDelegate,
                    "+7 *** ***-$3-$4"
                )
                val spannedTitleFlow = SpannedTitleFlow(maskedPhoneFlow, authBonusOtherBindSubtitleDelegate)
                // Each spanned title is applied through SetTitleLambda, and the collection lives
                // as long as viewModelScope. The empty catch swallows any error, so the subtitle
                // simply stops updating instead of the exception reaching viewModelScope uncaught.
                spannedTitleFlow.onEach(SetTitleLambda(authBonusOtherBindSubtitleDelegate)).catch { }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * An unbound card opens the support chat; a linked one has nothing to send here.
     */
    private fun onButtonClick() {
        when (bindStatus) {
            is AuthBindStatusModel.None -> {
                // The click event is tracked first, and then the support URL opens through the
                // external navigator.
                analytics.snowPlowAnalytics.trackEvent(AuthSupportClickEvent())
                navExternal.openUrl(SUPPORT_URL)
            }
            is AuthBindStatusModel.Linked, null -> Unit
        }
    }

    /**
     * An unbound card creates a new one (through the social interactor for a social sign-in);
     * with no access to the linked one the support chat opens.
     */
    private fun onActionClick() {
        when (bindStatus) {
            is AuthBindStatusModel.None -> {
                // The event names ADD_ALTERNATIVE as its source screen.
                analytics.snowPlowAnalytics.trackEvent(
                    CreateCardClickEvent(CreateCardClickEvent.SourceScreenTrackable(CreateCardClickEvent.SourceScreen.ADD_ALTERNATIVE))
                )
                // For example, bindMethod SocialAuthorization gives requestAuth with the REGISTER
                // stage and token "new", while a null or any other method gives
                // authorizationFlow().
                val registration = if (bindMethod is AuthTypeModel.SocialAuthorization) {
                    authSendSocialInteractor.requestAuth(step = SocialAuthStage.REGISTER, token = "new")
                } else {
                    authRegistrationUserInteractor.authorizationFlow()
                }
                // combine emits only after both flows have produced a value, and then again on
                // every new value from either one. For example, if auth state emits reason A and
                // registration emits once, the state becomes Idle and A is dispatched; a later
                // auth state B is dispatched as well. The registration value itself is ignored,
                // and each click starts its own collection in viewModelScope.
                combine(authGetReasonUseCase.observeAuthState(), registration) { reason, _ ->
                    setRequestState(RequestState.Idle)
                    navigateWithReason(reason)
                }
                    .onStart { setRequestState(RequestState.Progress()) }
                    .catch {
                        setRequestState(RequestState.Idle)
                        showGeneralError()
                    }
                    .launchIn(viewModelScope)
            }
            is AuthBindStatusModel.Linked -> navExternal.openUrl(SUPPORT_URL)
            null -> Unit
        }
    }

    private fun setRequestState(state: RequestState) {
        requestState.value = state
    }

    /**
     * Only the two digital cheque reasons are copied with authWithBindBonusCardStatus set to true;
     * every other reason, and null, is dispatched unchanged.
     */
    private fun navigateWithReason(authorizationReason: AuthorizationReason?) {
        navigationAuthDelegate.dispatch(
            when (authorizationReason) {
                is AuthorizationReason.DigitalChequesBasketList -> authorizationReason.copy(
                    authWithBindBonusCardStatus = true
                )
                is AuthorizationReason.DigitalChequesSuccessPage -> authorizationReason.copy(
                    authWithBindBonusCardStatus = true
                )
                else -> authorizationReason
            }
        )
    }

    private fun showGeneralError() {
        // Used only by the create-card flow's catch, and shown as a snackbar through the app
        // navigator.
        val errorMessage = resManager.getString(R.string.general_toast_error)
        navigation.showSnackbarText(errorMessage, false)
    }

    companion object {
        /**
         * Ids of the title, button and action view states built in init.
         */
        const val TAG_TITLE = "auth_bonus_other_bind_title_view"
        const val TAG_BUTTON = "auth_bonus_other_bind_button_view"
        const val TAG_ACTION = "auth_bonus_other_bind_action_view"
        /**
         * Opened both by the button for None and by the action for Linked.
         */
        const val SUPPORT_URL = "https://shop.example/?openHdeChat=true"
    }
}
