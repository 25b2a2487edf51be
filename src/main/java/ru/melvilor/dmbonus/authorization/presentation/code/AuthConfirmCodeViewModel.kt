/*
 * Drives the screen where the user confirms an authorization code by choosing one of four code
 * delegates (SMS, WhatsApp, Telegram, VK) and copying its flows into this view model's flows.
 * start reads the navigation argument from the saved state and resolves the phone. It then points
 * currentDelegate at the delegate for the code variant, and observeDelegate rewires the forwarding
 * collectors to it. The UI always collects the same four flows, whichever delegate is active.
 * onSuccess resets the active delegate's screen and asks it to send a code.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateUseCaseParams
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.AuthCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms.SmsAuthCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram.TelegramAuthCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk.VkCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp.WhatsAppCodeDelegate
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.stripPhoneCode
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem

/**
 * The constructor receives two SavedStateHandle parameters: savedState is where start reads the
 * argument, and savedStateHandle goes to DelegatingViewModel.
 */
class AuthConfirmCodeViewModel(
    private val authGetPhoneUseCase: AuthStateUseCaseParams,
    private val authConfirmDefaultCodeDelegate: SmsAuthCodeDelegate,
    private val authConfirmWhatsAppCodeDelegate: WhatsAppCodeDelegate,
    private val authConfirmTelegramCodeDelegate: TelegramAuthCodeDelegate,
    private val authConfirmVkCodeDelegate: VkCodeDelegate,
    private val savedState: SavedStateHandle,
    application: Application,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), ScreenController.ScreenListener {

    /**
     * start fills these four fields, and onSuccess reads them, so they must be set before any
     * observeDelegate call.
     */
    private var authType: AuthTypeModel? = null
    private var variantCode: AuthVariantCodeModel? = null
    private var variantSocial: AuthVariantSocialModel? = null
    private var phone: String? = null

    /**
     * Defaults to the SMS delegate, so state and the flows have a delegate before start picks a
     * variant.
     */
    private var currentDelegate: AuthCodeDelegate = authConfirmDefaultCodeDelegate

    /**
     * The delegate of the chosen variant, which codes read from an SMS are handed to.
     */
    val state: AuthCodeDelegate
        get() = currentDelegate

    private var variantJob: Job? = null
    /**
     * Starts at null, and only non-null states from the delegate are copied in, so null means no
     * state has arrived yet.
     */
    private val variantState = MutableStateFlow<AuthCodeDelegate.TextState?>(null)
    val variantStateFlow = variantState.asStateFlow()

    private var codeJob: Job? = null
    /**
     * With replay = 1, a collector that subscribes later, such as the UI after recreation, still
     * gets the latest value.
     */
    private val codeState = MutableSharedFlow<TextFieldCodeItem.State>(replay = 1)
    val codeFlow = codeState.asSharedFlow()

    private var itemsJob: Job? = null
    /**
     * Items are nullable so that null can clear the replayed item when the delegate changes.
     */
    private val itemsState = MutableSharedFlow<RecyclerItem?>(replay = 1)
    val itemsFlow = itemsState.asSharedFlow()

    private var sendEnabledJob: Job? = null
    private val sendEnabledState = MutableSharedFlow<Boolean>(replay = 1)
    val sendEnabledFlow = sendEnabledState.asSharedFlow()

    init {
        initDelegates(
            authConfirmDefaultCodeDelegate,
            authConfirmWhatsAppCodeDelegate,
            authConfirmTelegramCodeDelegate,
            authConfirmVkCodeDelegate
        )
        // A null sender asks Play services to offer consent for an SMS from any sender.
        SmsRetriever.getClient(application).startSmsUserConsent(null)
    }

    private fun observeDelegate() {
        // Cancels the previous delegate's collectors, so a replaced delegate can no longer write
        // into the shared flows.
        variantJob?.cancel()
        codeJob?.cancel()
        itemsJob?.cancel()
        sendEnabledJob?.cancel()

        variantJob =
            currentDelegate.screenState.filterNotNull().onEach(variantState::tryEmit).launchIn(this.viewModelScope)

        codeJob = currentDelegate.codeFieldState.filterNotNull().onEach(codeState::tryEmit).launchIn(this.viewModelScope)

        itemsJob = currentDelegate
            .items
            .filterNotNull()
            .onEach(itemsState::tryEmit)
            // Clears the replayed item of the previous delegate before collecting the new one
            .onStart { itemsState.tryEmit(null) }
            .launchIn(this.viewModelScope)

        sendEnabledJob = currentDelegate.loading.filterNotNull().onEach(sendEnabledState::tryEmit).launchIn(this.viewModelScope)

        (currentDelegate as BaseDelegate).parentListener?.onSuccess()
    }

    /**
     * Runs the same reset each time: bind the type, social variant and phone, show title and
     * subtitle, clear the code with null, then call the resend handler.
     */
    override fun onSuccess() {
        currentDelegate.bindAuthType(authType, variantSocial, phone)
        currentDelegate.showTitle()
        currentDelegate.showSubtitle()
        currentDelegate.onCodeChanged(null)
        currentDelegate.onResendClick()
    }

    override fun reload() {}

    override fun start() {
        viewModelScope.launch {
            // If there is no argument under this key, all fields become null and the when below
            // falls through to the SMS delegate.
            val argument = savedState.get<AuthConfirmCodeArgument>("AUTH_CONFIRM_SMS_KEY")

            val type = argument?.authType
            authType = type
            variantCode = argument?.codeModel
            variantSocial = argument?.socialVariant
            // ChangeNumber uses the number carried in the argument, passed through stripPhoneCode
            // with "7". Other types suspend until the use case emits a phone, then take only that
            // first value.
            phone = if (type is AuthTypeModel.ChangeNumber) {
                type.phone.stripPhoneCode("7")
            } else {
                authGetPhoneUseCase.observePhone().first()
            }

            // Wires the default SMS delegate first. The when below then rewires to the chosen
            // delegate, so SMS is observed twice in a row.
            observeDelegate()

            when (variantCode) {
                is AuthVariantCodeModel.Sms -> {
                    currentDelegate = authConfirmDefaultCodeDelegate
                    observeDelegate()
                }
                is AuthVariantCodeModel.WhatsApp -> {
                    currentDelegate = authConfirmWhatsAppCodeDelegate
                    observeDelegate()
                }
                is AuthVariantCodeModel.Telegram -> {
                    currentDelegate = authConfirmTelegramCodeDelegate
                    observeDelegate()
                }
                is AuthVariantCodeModel.VK -> {
                    currentDelegate = authConfirmVkCodeDelegate
                    observeDelegate()
                }
                else -> {
                    currentDelegate = authConfirmDefaultCodeDelegate
                    observeDelegate()
                }
            }
            // Starts only the final delegate, after its collectors are attached, so none of its
            // first emissions are missed.
            currentDelegate.start()
        }
    }
}
