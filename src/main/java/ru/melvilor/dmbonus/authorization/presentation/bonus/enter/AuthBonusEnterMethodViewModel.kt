/*
 * Screen state for entering a bonus card number to authorize, exposed as four read-only state
 * flows for the app bar, the input field, suggestion items and a send flag. Init reads an
 * authorization type from the exchanger, builds the app bar and the field with its callbacks, and
 * starts loading suggestions. A field change marked as having different fields, or the keyboard
 * action, calls onClickAuth. It picks social registration or existing-bonus authorization by that
 * type, pairs the result with the stored authorization reason, and either navigates back to that
 * reason or opens an error screen. The mutable model is the state shared by input handling,
 * loading toggles and the auth request.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import ru.melvilor.dmbonus.authorization.api.domain.SocialAuthInteractor
import ru.melvilor.dmbonus.authorization.navigation.AuthNavigationDelegate
import ru.melvilor.dmbonus.authorization.presentation.mapper.AuthAppBarItemMapper
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.authorization.state.AuthReasonInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationTypeModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialStep
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.domain.DataResult
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper.AuthBonusEnterTextFieldItemMapper
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper.BonusEnterSuggestTextItemMapper
import ru.melvilor.dmbonus.authorization.api.domain.AuthBonusWithExistInteractor
import ru.melvilor.dmbonus.authorization.api.domain.AuthBonusSuggestInteractor
import ru.melvilor.dmbonus.zoo.R

class AuthBonusEnterMethodViewModel(
    exchanger: Exchanger,
    private val authGetReasonInteractor: AuthReasonInteractor,
    private val authSocialAuthorizationInteractor: SocialAuthInteractor,
    private val authBonusWithExistInteractor: AuthBonusWithExistInteractor,
    authBonusSuggestInteractor: AuthBonusSuggestInteractor,
    authAppBarItemMapper: AuthAppBarItemMapper,
    private val authBonusEnterTextFieldItemMapper: AuthBonusEnterTextFieldItemMapper,
    private val authBonusEnterSuggestTextItemMapper: BonusEnterSuggestTextItemMapper,
    private val navigationAuthDelegate: AuthNavigationDelegate,
    private val navigation: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    private val appBarItem = MutableStateFlow<AppBarItem.State?>(null)
    val appBarItemFlow = appBarItem.asStateFlow()

    private val textFieldItemFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val textFieldItem = textFieldItemFlow.asStateFlow()

    private val suggestItemsFlow = MutableStateFlow<List<Any>>(emptyList())
    val suggestItems = suggestItemsFlow.asStateFlow()

    /**
     * Starts at true; requiredUpdateCodeField later leaves it at null, so collectors must handle
     * three values.
     */
    private val sendEnabledFlow = MutableStateFlow<Boolean?>(true)
    val sendEnabled = sendEnabledFlow.asStateFlow()

    /**
     * Latest field data from user input; setLoading copies it so the shown number survives loading
     * toggles.
     */
    private var model = AuthBonusEnterTextFieldItemMapper.DataModel()

    /**
     * Null when the exchanger returns null for the key, which sends onClickAuth to the
     * existing-bonus branch; any other non-null type makes the cast throw.
     */
    private val authType: AuthorizationTypeModel?

    init {
        initDelegates(*navigationAuthDelegate.delegates)

        authType = exchanger.getFrom("BONUS_ENTER_AUTH_TYPE_KEY") as AuthorizationTypeModel?

        appBarItem.value = authAppBarItemMapper.map(
            backTextStr = resManager.getString(R.string.cabinet_enter_bonus_card_title),
            onClickBack = navigation::pop
        )

        // init bonus enter field
        updateCodeField(model.copy(onInputListener = ::requiredUpdateCodeField, onImeAction = ::onSendFilled))

        // load suggest
        authBonusSuggestInteractor(Unit)
            .map { suggests -> authBonusEnterSuggestTextItemMapper.map(suggests) }
            .onEach(suggestItemsFlow::emit)
            .launchIn(viewModelScope)
    }

    /**
     * Only the two digital-cheque reasons are copied with isBackWithTo = true; every other reason
     * goes to backWithTo unchanged.
     */
    private fun openReason(reason: AuthorizationReason) {
        navigationAuthDelegate.backWithTo(
            (reason as? AuthorizationReason.DigitalChequesBasketList)?.copy(isBackWithTo = true)
                ?: (reason as? AuthorizationReason.DigitalChequesSuccessPage)?.copy(isBackWithTo = true)
                ?: reason
        )
    }

    /**
     * The model is assigned before any request so onClickAuth reads the number just typed.
     */
    private fun requiredUpdateCodeField(dataModel: AuthBonusEnterTextFieldItemMapper.DataModel) {
        model = dataModel
        updateCodeField(dataModel)
        if (dataModel.hasDifferentFields) {
            // Writes false and then null, so the flag ends at null after each triggering input.
            sendEnabledFlow.value = false
            sendEnabledFlow.value = null
            onClickAuth()
        }
    }

    private fun updateCodeField(dataModel: AuthBonusEnterTextFieldItemMapper.DataModel) {
        textFieldItemFlow.value = authBonusEnterTextFieldItemMapper.map(dataModel)
    }

    private fun onSendFilled() {
        onClickAuth()
    }

    /**
     * The number is read once per call, and each call launches a new collection in viewModelScope
     * without cancelling earlier ones.
     */
    private fun onClickAuth() {
        val bonusNumberText = model.number
        if (authType is AuthorizationTypeModel.SocialAuthorization) {
            val socialAuth = authSocialAuthorizationInteractor(
                bonusNumber = bonusNumberText,
                socialStep = SocialStep.REGISTER
            )
            // zip pairs the nth reason with the nth auth emission and stops when either flow ends.
            // A Loading result in a pair is ignored, and its reason is consumed with it.
            authGetReasonInteractor(Unit)
                .filterIsInstance<AuthorizationReason>()
                .zip(socialAuth) { reason, result ->
                    if (result !is DataResult.Loading<*>) {
                        // Loading is cleared only for a non-Loading result: Success navigates, and
                        // any other result shows the error.
                        setLoading(false)
                        if (result is DataResult.Success) {
                            openReason(reason)
                        } else {
                            onShowError()
                        }
                    }
                }
                .onStart { setLoading(true) }
                .catch {
                    // Catches exceptions from either upstream flow or the zip block, clears the
                    // loading state and shows the same error as a failed result.
                    setLoading(false)
                    onShowError()
                }
                .launchIn(viewModelScope)
        } else {
            // Reached for any type other than SocialAuthorization, including null.
            val bonusAuth = authBonusWithExistInteractor(number = bonusNumberText)
            authGetReasonInteractor(Unit)
                .filterIsInstance<AuthorizationReason>()
                .zip(bonusAuth) { reason, result ->
                    if (result !is DataResult.Loading<*>) {
                        setLoading(false)
                        if (result is DataResult.Success) {
                            openReason(reason)
                        } else {
                            onShowError()
                        }
                    }
                }
                .onStart { setLoading(true) }
                .catch {
                    setLoading(false)
                    onShowError()
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * The copy goes only to the field; model itself keeps the isLoading value from the last input.
     */
    private fun setLoading(isLoading: Boolean) {
        updateCodeField(model.copy(isLoading = isLoading))
    }

    private fun onShowError() {
        navigation.openError(message = resManager.getString(R.string.general_toast_error), finish = true)
    }
}
