/*
 * Drives the phone-entry step of authorization: it validates the typed number and the consent
 * checkbox, sends a confirmation request, and opens the matching confirm screen. start() reads the
 * navigation argument, renders the first state and wires the field and checkbox callbacks back
 * into this class. A Next click runs proceedToNextStep, which picks one request flow from authType
 * and the feature flags. Every request flow shares the same hooks: onRequestStarted, onSendSuccess
 * and handleRequestError. Together these keep requestState, phoneFormState and the exposed
 * StateFlows in step with each other.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationReasonHolder
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCallArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthEnterPhoneArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.domain.usecase.call.AuthCallUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.code.PhoneSignInUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.code.ResendCodeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.social.AuthSocialUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowByParamsUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthCodeSender
import ru.melvilor.dmbonus.authorization.presentation.phone.analytics.PhoneAnalytics
import ru.melvilor.dmbonus.authorization.presentation.phone.analytics.event.PhoneNextClickEvent
import ru.melvilor.dmbonus.authorization.presentation.phone.delegate.PhoneViewStateDelegate
import ru.melvilor.dmbonus.authorization.presentation.phone.mapper.AuthPhoneTextFieldItemMapper
import ru.melvilor.dmbonus.authorization.presentation.phone.mapper.PhoneButtonItemMapper
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.domain.usersapi.model.EditUserException
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Two SavedStateHandle instances come in: savedState is read for the screen argument, and
 * savedStateHandle is only passed to DelegatingViewModel.
 */
class AuthEnterPhoneViewModel(
    feature: FeatureFlagManager,
    private val updateReasonUseCase: AuthStateFlowByParamsUseCase,
    private val requestSmsInteractor: AuthCodeSender,
    private val requestWhatsAppUseCase: ResendCodeUseCase,
    private val requestTelegramUseCase: PhoneSignInUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCaseImpl,
    private val requestSocialLogoutUseCase: AuthSocialUseCase,
    private val getAuthPhoneCallUseCase: AuthCallUseCase,
    private val phoneContentDelegate: PhoneViewStateDelegate,
    private val phoneTextFieldItemMapper: AuthPhoneTextFieldItemMapper,
    private val phoneButtonItemMapper: PhoneButtonItemMapper,
    private val maskTextField: TextFieldMaskRegex,
    private val savedState: SavedStateHandle,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator,
    private val navFullScreenError: FullscreenErrorApi,
    private val navAuthorization: AuthNavigator,
    private val analytics: PhoneAnalytics,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Each flag is lazy, so the manager is queried only when proceedToNextStep first reads it for
     * an Authorization request.
     */
    private val callMeFeatureFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.AuthorizationCallMeFeature)

    private val whatsAppFeatureFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.AuthConfirmCodeWhatsAppFeature)

    private val telegramFeatureFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.AuthConfirmCodeTelegramFeature)

    /**
     * These four simply re-expose the delegate's flows under the names the view collects; the
     * delegate is what fills them.
     */
    val contentStateFlow = phoneContentDelegate.appBarFlow
    val maskFlow = phoneContentDelegate.subtitleFlow
    val errorFlow = phoneContentDelegate.checkBoxFlow
    val buttonFlow = phoneContentDelegate.approvalFlow

    /**
     * Null until start() renders the field for the first time; after that, updatePhoneFieldState
     * is the only writer.
     */
    private val textFieldStateFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val textFieldItemFlow = textFieldStateFlow.asStateFlow()

    private val buttonContainerStateFlow = MutableStateFlow<MainButtonContainer.State?>(null)
    val buttonContainerFlow = buttonContainerStateFlow.asStateFlow()

    /**
     * Starts as true and is set to false by onRequestStarted; proceedToNextStep also sets it
     * briefly to false while the checkbox error is redrawn.
     */
    private val progressVisibleStateFlow = MutableStateFlow(true)
    val progressVisibleFlow = progressVisibleStateFlow.asStateFlow()

    /**
     * Filled from the screen argument in start(). For ChangeNumber it is replaced once a different
     * number has been accepted. A null value sends Next down the SMS path.
     */
    private var authType: AuthTypeModel? = null
    private var socialVariant: AuthVariantSocialModel? = null
    private var requestState: RequestState = RequestState.Idle
    /**
     * Holds the last model that was rendered. Error updates copy it, so the callbacks set in
     * start() survive every re-render.
     */
    private var phoneFormState: AuthPhoneTextFieldItemMapper.DataModel = AuthPhoneTextFieldItemMapper.DataModel()

    /**
     * Bundles the current authType and socialVariant with the chosen delivery channel, so the
     * confirm screen knows which flow it continues.
     */
    private fun navigateToConfirmCode(variant: AuthVariantCodeModel) {
        val authArgument = AuthConfirmCodeArgument(
            authType = authType,
            codeModel = variant,
            socialVariant = socialVariant,
        )
        navAuthorization.openConfirmCode(argument = authArgument)
    }

    /**
     * Saves the new selection in the delegate, then redraws with isError false, which clears any
     * checkbox error left by an earlier Next click.
     */
    private fun onCheckBoxClick(state: CheckBoxItem.State) {
        phoneContentDelegate.checkBoxState = state.isSelected
        phoneContentDelegate.updateContent(
            type = authType,
            onCheckBoxCallback = ::onCheckBoxClick,
            onBackCallback = ::onBackClick,
            isError = false,
        )
    }

    /**
     * Going back clears session data first; clearAuthData pops the screen only after that clearing
     * finishes.
     */
    private fun onBackClick() {
        clearAuthData()
    }

    @Suppress("NestedBlockDepth")
    private fun proceedToNextStep() {
        // This snapshot is taken once, so every branch below sends the same number even if the
        // field changes while a request is running.
        val currentPayload = phoneFormState

        analytics.snowPlowAnalytics.trackEvent(PhoneNextClickEvent())

        // Both checks run so that each failed one shows its own error
        val isPhoneValid = currentPayload.isValidated
        if (!isPhoneValid) {
            showErrorMessage(R.string.auth_common_failure_recipient_phone)
        }
        val isCheckBoxChecked = phoneContentDelegate.checkBoxState
        if (!isCheckBoxChecked) {
            progressVisibleStateFlow.value = false
            phoneContentDelegate.updateContent(
                type = authType,
                onCheckBoxCallback = ::onCheckBoxClick,
                onBackCallback = ::onBackClick,
                isError = true,
            )
            progressVisibleStateFlow.value = true
        }

        // A request is sent only when both checks pass; otherwise only the error states drawn
        // above stay visible.
        if (isPhoneValid && isCheckBoxChecked) {
            // Only ChangeNumber is rewritten here; every other type passes through unchanged.
            authType = when (val auth = authType) {
                is AuthTypeModel.ChangeNumber -> {
                    // The stored number carries the phone code, the entered one does not
                    val currentPhone = auth.phone
                    // For example, a phoneCode of "+7 " and a typed "9001234567" give
                    // "+79001234567", which is compared with the stored phone.
                    val newPhone = with(maskTextField) { phoneCode.trim() + currentPayload.value }
                    when {
                        // The new ChangeNumber stores only the typed digits, without the code. An
                        // unchanged number shows an error and returns before any request is sent.
                        currentPhone != newPhone -> AuthTypeModel.ChangeNumber(phone = currentPayload.value)
                        else -> {
                            showErrorMessage(R.string.auth_common_failure_current_number)
                            return
                        }
                    }
                }
                else -> authType
            }
            // For Authorization the channel is chosen by priority: call-me first, then WhatsApp,
            // then Telegram, and SMS if no flag is on. Every other type always uses SMS.
            when (authType) {
                is AuthTypeModel.Authorization -> when {
                    callMeFeatureFlag.value -> getAuthPhoneCallUseCase.invoke(
                        parameters = AuthCallUseCase.PhoneParams(
                            phone = currentPayload.value,
                        ),
                    ).onEach { call ->
                        onSendSuccess()
                        navAuthorization.openConfirmCall(
                            AuthConfirmCallArgument(
                                userPhone = currentPayload.value,
                                callPhone = call.phone,
                                authType = authType,
                            )
                        )
                    }.onStart {
                        onRequestStarted()
                    }.catch {
                        // Uses the wrapped cause when there is one, so the exception's own type
                        // picks the branch in handleRequestError.
                        handleRequestError(it.cause ?: it)
                    }.launchIn(viewModelScope)
                    // map turns each emission into Unit, because only the fact that the code was
                    // sent matters before opening the WhatsApp confirm screen.
                    whatsAppFeatureFlag.value -> requestWhatsAppUseCase(
                        parameters = ResendCodeUseCase.ResendCodeParams(
                            phone = currentPayload.value,
                        ),
                    ).map {
                    }.onEach {
                        onSendSuccess()
                        navigateToConfirmCode(variant = AuthVariantCodeModel.WhatsApp)
                    }.onStart {
                        onRequestStarted()
                    }.catch {
                        handleRequestError(it.cause ?: it)
                    }.launchIn(viewModelScope)
                    // Works the same way as the WhatsApp branch, but through the sign-in use case
                    // and with the Telegram variant.
                    telegramFeatureFlag.value -> requestTelegramUseCase(
                        parameters = PhoneSignInUseCase.SignInParams(
                            phone = currentPayload.value,
                        )
                    ).map {
                    }.onEach {
                        onSendSuccess()
                        navigateToConfirmCode(variant = AuthVariantCodeModel.Telegram)
                    }.onStart {
                        onRequestStarted()
                    }.catch {
                        handleRequestError(it.cause ?: it)
                    }.launchIn(viewModelScope)
                    else -> {
                        sendCode()
                    }
                }
                else -> sendCode()
            }
        }
    }

    /**
     * Turns a failure into field text, a screen exit or a full-screen error, and then always
     * resets requestState and the button.
     */
    private fun handleRequestError(error: Throwable) {
        // The specific AuthorizationException cases come before the general one, so any of them
        // that are its subtypes get their own handling first.
        when (error) {
            is EditUserException.Conflict -> {
                showErrorMessage(R.string.cabinet_change_phone_conflict_message)
            }
            is EditUserException.InvalidData -> {
                showErrorMessage(R.string.cabinet_change_phone_invalid_data_message)
            }
            is AuthorizationException.DeletedAccountException -> {
                navAuthorization.finishAuth()
            }
            is AuthorizationException.BlockedNetworkException -> {
                navFullScreenError.show(
                    message = resManager.getString(R.string.cabinet_auth_vpn_error_message),
                    buttonText = resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                )
            }
            is AuthorizationException -> {
                showErrorMessage(R.string.auth_common_failure_send_code)
            }
            else -> {
                // Any other failure shows its own message under the field, or a generic toast
                // string when it has none.
                val message = error.message
                if (message != null)
                    updatePhoneFieldState(
                        dataModel = phoneFormState.copy(
                            error = message,
                        )
                    )
                else {
                    showErrorMessage(R.string.general_toast_error)
                }
            }
        }
        // This runs after every branch, including finishAuth, so the button leaves its progress
        // state no matter which error came in.
        requestState = RequestState.Idle
        updateNextButton()
    }

    /**
     * Clears any earlier field error before navigation, so the field is clean if the user comes
     * back to this screen.
     */
    private fun onSendSuccess() {
        requestState = RequestState.Idle
        updateNextButton()
        updatePhoneFieldState(
            dataModel = phoneFormState.copy(
                error = null,
            )
        )
    }

    /**
     * Runs from onStart, before the upstream request begins. It puts the button into progress and
     * redraws the field with its current model.
     */
    private fun onRequestStarted() {
        progressVisibleStateFlow.value = false
        requestState = RequestState.Progress()
        updateNextButton()
        updatePhoneFieldState(
            dataModel = phoneFormState
        )
    }

    /**
     * Social logins use the social logout flow and everything else clears user data. catch
     * swallows failures, so onCompletion pops the screen whether clearing worked or not.
     */
    fun clearAuthData() {
        val logoutFlow = when (authType) {
            is AuthTypeModel.SocialAuthorization -> requestSocialLogoutUseCase()
            else -> clearUserDataUseCase.observe()
        }
        logoutFlow.catch {
        }.onCompletion {
            navigation.pop()
        }.launchIn(viewModelScope)
    }

    /**
     * Keeps the rest of the form model and replaces only its error text.
     */
    fun showErrorMessage(@StringRes messageId: Int) {
        val message = resManager.getString(messageId)
        updatePhoneFieldState(
            dataModel = phoneFormState.copy(
                error = message,
            )
        )
    }

    /**
     * Rebuilds the whole button from requestState, so any change to requestState needs a call to
     * this method to show.
     */
    fun updateNextButton() {
        buttonContainerStateFlow.value = MainButtonContainer.State.Single(
            button = phoneButtonItemMapper(
                name = resManager.getString(R.string.proceed),
                isProgress = requestState is RequestState.Progress,
                onClick = ::onNextClick,
            ),
        )
    }

    /**
     * start() also hands this method to the field as onValueChanged, so each model the field
     * reports becomes phoneFormState and is rendered.
     */
    fun updatePhoneFieldState(dataModel: AuthPhoneTextFieldItemMapper.DataModel) {
        val widget = with(receiver = phoneTextFieldItemMapper) {
            invoke(
                model = dataModel,
            )
        }
        // The model is stored only after the mapper has built the widget from it.
        phoneFormState = dataModel
        textFieldStateFlow.value = widget
    }

    fun onNextClick(): Unit = proceedToNextStep()

    /**
     * Reads phoneFormState at call time and passes authType as is, which may be null.
     */
    fun sendCode() {
        requestSmsInteractor.requestCode(
            model = authType,
            phone = phoneFormState.value
        ).onEach {
            onSendSuccess()
            navigateToConfirmCode(variant = AuthVariantCodeModel.Sms)
        }.onStart {
            onRequestStarted()
        }.catch {
            handleRequestError(it.cause ?: it)
        }.launchIn(viewModelScope)
    }

    /**
     * Expected to run before any click: it fills authType, which the click handlers and the back
     * action depend on.
     */
    override fun start() {
        // If the argument is missing, authType, socialVariant and reason all stay null.
        val arg = savedState.get<AuthEnterPhoneArgument>("AUTH_ENTER_PHONE_KEY")
        authType = arg?.authType
        socialVariant = arg?.socialVariant
        // Collected in viewModelScope only for its side effects; the values it emits are never
        // used here.
        updateReasonUseCase.observeAuthStateBy(
            AuthorizationReasonHolder(
                reason = arg?.reason
            )
        ).launchIn(viewModelScope)
        phoneContentDelegate.updateContent(
            type = authType,
            onCheckBoxCallback = ::onCheckBoxClick,
            onBackCallback = ::onBackClick,
            isError = false,
        )
        // The first render installs the field callbacks: text changes go to updatePhoneFieldState,
        // and the IME action works the same as Next.
        updatePhoneFieldState(
            dataModel = phoneFormState.copy(
                onValueChanged = ::updatePhoneFieldState,
                onImeActionClick = ::onNextClick,
            )
        )
        updateNextButton()
    }
}
