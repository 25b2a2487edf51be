/*
 * Drives the screen where a user enters a bonus card number during authorization, publishing app
 * bar, text field, suggestion and send-enabled state as read-only StateFlows. Text field changes
 * come back through requiredUpdateCodeField, which stores the model and starts sendAuthorization
 * once the model is validated. sendAuthorization picks the social request when the saved method
 * type is SocialAuthorization, and otherwise runs the card activation chain. Both branches zip
 * with the auth state and hand each pair to a result handler, turning loading on at start.
 * Suggestions are loaded once from init and formatted into groups of four digits.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusEnterMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult
import ru.melvilor.dmbonus.authorization.domain.usecase.bonus.ActivateBonusCardUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.bonus.FetchBonusUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthInteractor
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper.EmptyMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper.FieldStateMapper
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Two SavedStateHandle parameters are taken: savedState is read only for the method argument,
 * while savedStateHandle is the one passed to the base class.
 */
class BonusEnterViewModel(
    savedState: SavedStateHandle,
    authGetReasonUseCase: AuthStateFlowUseCase,
    authUpdateBonusCardUseCase: ActivateBonusCardUseCase,
    authGetBonusSuggestUseCase: FetchBonusUseCase,
    authSendSocialInteractor: AuthSocialInteractor,
    authRegistrationUserInteractor: AuthInteractor,
    authAppBarItemMapper: AppBarStateMapper,
    authBonusEnterTextFieldItemMapper: FieldStateMapper,
    authBonusEnterSuggestTextItemMapper: EmptyMapper,
    navigationAuthDelegate: CommandDispatcher,
    private val navigation: AppNavigator,
    internal val navAuthorization: AuthNavigator,
    internal val resManager: ResourceProvider,

    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    private val reasonUseCase = authGetReasonUseCase
    private val updateBonusCardUseCase = authUpdateBonusCardUseCase
    private val sendSocialInteractor = authSendSocialInteractor
    private val registrationInteractor = authRegistrationUserInteractor
    private val textFieldItemMapper = authBonusEnterTextFieldItemMapper
    private val suggestItemMapper = authBonusEnterSuggestTextItemMapper
    private val navigationDelegate = navigationAuthDelegate

    /**
     * Stays null until init sets the back-icon state.
     */
    private val _appBarFlow = MutableStateFlow<AppBarItem.State?>(null)
    val appBarFlow = _appBarFlow.asStateFlow()

    private val _textFieldFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val textFieldFlow = _textFieldFlow.asStateFlow()

    /**
     * Empty until the suggestion use case first emits a list.
     */
    private val _suggestionsFlow = MutableStateFlow<List<DmTextItem.State>>(emptyList())
    val suggestionsFlow = _suggestionsFlow.asStateFlow()

    /**
     * Starts true. A validated model sets it to false and then null, and each error handler sets
     * it back to true.
     */
    private val _sendEnabledFlow = MutableStateFlow<Boolean?>(true)
    val sendEnabledFlow = _sendEnabledFlow.asStateFlow()

    /**
     * Null when the argument is absent, which sends sendAuthorization down the card branch.
     */
    private val authType = savedState.get<AuthBonusEnterMethodArgument>("AUTH_BONUS_ENTER_METHOD_KEY")?.methodType

    /**
     * Holds the latest field model, so applyLoading and sendAuthorization always work from the
     * current input value.
     */
    internal var dataModel = FieldStateMapper.DataModel()

    companion object {
        // Matches exactly sixteen digits, so "1234567812345678" becomes "1234 5678 1234 5678".
        // Strings that do not match are returned unchanged by replace.
        private val CARD_NUMBER_REGEX = """^(\d{4})(\d{4})(\d{4})(\d{4})$""".toRegex()
    }

    init {
        // navigateWithReason dispatches through this same dispatcher, whose commands are handed to
        // the base class here.
        initDelegates(*navigationAuthDelegate.commandArray)

        _appBarFlow.value = authAppBarItemMapper.createBackIconState(
            title = resManager.getString(R.string.auth_bonus_enter_title),
            onClickBack = { navigation.pop() }
        )

        // The input callbacks are stored in dataModel before the initial render. Later models
        // come back through requiredUpdateCodeField and replace dataModel.
        dataModel = dataModel.copy(
            onValueChanged = ::requiredUpdateCodeField,
            onImeActionClick = ::onSendFilled
        )
        // Rendering here means textFieldFlow holds a state before any input arrives.
        renderTextField(dataModel)

        // Card numbers are split into groups of four digits for the suggestion list
        flow { authGetBonusSuggestUseCase.collector()(this) }
            .map { cardNumbers ->
                cardNumbers
                    .map { CARD_NUMBER_REGEX.replace(it, "$1 $2 $3 $4") }
            }
            .map { suffixes ->
                suffixes
                    .map { cardNumber ->
                        suggestItemMapper.map(cardNumber, this@BonusEnterViewModel)
                    }
            }
            .onEach(_suggestionsFlow::emit)
            .launchIn(viewModelScope)
    }

    /**
     * Each model from the field replaces dataModel before rendering, and a validated model
     * triggers sending without the user pressing anything.
     */
    private fun requiredUpdateCodeField(model: FieldStateMapper.DataModel) {
        dataModel = model
        renderTextField(model)

        if (model.isValidated) {
            _sendEnabledFlow.value = false
            _sendEnabledFlow.value = null

            sendAuthorization()
        }
    }

    /**
     * Sends whatever value dataModel holds, without checking isValidated.
     */
    fun onSendFilled() {
        sendAuthorization()
    }

    /**
     * A null reason falls to the else branch and is dispatched as null.
     */
    fun navigateWithReason(reason: AuthorizationReason?) {
        navigationDelegate.dispatch(
            when {
                // Only the two digital cheque reasons are marked as entered with a bonus card. All
                // others pass through as they are.
                reason is AuthorizationReason.DigitalChequesBasketList -> reason.copy(authWithEnterBonusCard = true)
                reason is AuthorizationReason.DigitalChequesSuccessPage -> reason.copy(authWithEnterBonusCard = true)
                else -> reason
            }

        )
    }

    /**
     * The field value is used as the phone in the social branch and as the card parameter in the
     * card branch.
     */
    private fun sendAuthorization() {
        val value = dataModel.value
        if (authType is AuthTypeModel.SocialAuthorization) {
            val socialFlow = sendSocialInteractor
                .requestAuth(step = SocialAuthStage.REGISTER, phone = value)
            // zip pairs the first auth state with the first result of the request before
            // handling it (SocialAuthResultHandler). If the request completes without emitting,
            // nothing navigates and loading stays on.
            reasonUseCase.observeAuthState()
                .zip(socialFlow) { reason, result ->
                    SocialAuthResultHandler(this)(result, reason)
                }
                .onStart { applyLoading(true) }
                .catch {
                    // catch sits downstream of zip, so it handles failures from the auth state,
                    // the request and the handler alike. It turns loading off, shows the snackbar
                    // and allows sending again.
                    applyLoading(false)
                    showGeneralError()
                    _sendEnabledFlow.value = true
                }
                .launchIn(viewModelScope)
            // Returning here keeps the card chain from also starting for a social authorization.
            return
        }
        // flatMapMerge subscribes to authorizationFlow for every activation emission and merges
        // the results concurrently. For example, two activation emissions each start their own
        // authorization flow, and the user results of both reach the zip.
        val cardFlow = flow { updateBonusCardUseCase.collector(ActivateBonusCardUseCase.ActivateBonusCardParams(value))(this) }
            .flatMapMerge { registrationInteractor.authorizationFlow() }
            .flatMapMerge { user ->
                // Some user states require the bonus card to be updated once more before continuing
                if (user !is UserCardResult.UserCardStatus && user !is UserCardResult.Skipped) {
                    // Every other result is passed on unchanged.
                    flowOf(user)
                } else {
                    // Activation runs again with a blank parameter, and each of its emissions is
                    // mapped back to the same user value.
                    flow { updateBonusCardUseCase.collector(ActivateBonusCardUseCase.ActivateBonusCardParams(""))(this) }.map { user }
                }
            }
        // This follows the same pairing rule as the social branch. Each result of the card chain
        // is handled once (UserAuthResultHandler: navigate, show the error or open the binding screen).
        reasonUseCase.observeAuthState()
            .zip(cardFlow) { reason, user ->
                UserAuthResultHandler(this)(user, reason)
            }
            .onStart { applyLoading(true) }
            .catch {
                // Mirrors the social branch's error handling, so both branches leave the screen in
                // the same state after a failure.
                applyLoading(false)
                showGeneralError()
                _sendEnabledFlow.value = true
            }
            .launchIn(viewModelScope)
    }

    /**
     * Shows the shared general error string as a snackbar. The same call is used by both error
     * handlers in sendAuthorization.
     */
    internal fun showGeneralError() {
        navigation.showSnackbarText(
            resManager.getString(R.string.general_toast_error),
            false
        )
    }

    /**
     * The parameter shadows the dataModel field, so rendering never changes the stored model.
     */
    internal fun renderTextField(dataModel: FieldStateMapper.DataModel) {
        _textFieldFlow.value = textFieldItemMapper.map(dataModel)
    }

    /**
     * The copy with the loading flag is rendered but not stored, so dataModel keeps its earlier
     * isLoading value.
     */
    internal fun applyLoading(isLoading: Boolean) = renderTextField(dataModel.copy(isLoading = isLoading))
}
