package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeLoginUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.AuthCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.AuthConfirmCodeTextFieldItemMapper
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class WhatsAppCodeDelegate(
    private val authConfirmCodeInputDelegate: WhatsAppCodeInputDelegate,
    private val authConfirmCodeTimerDelegate: WhatsAppCodeViewModel,
    private val authAppBarItemMapper: AppBarStateMapper,
    private val authSubtitleTextItemMapper: CodeMessageMapper,
    private val analytics: AuthCodeAnalytics,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator,
) : BaseDelegate(), AuthCodeDelegate {

    private var authType: AuthTypeModel? = null
    private var phone: String? = null

    private val viewStateFlow = MutableStateFlow(AuthCodeDelegate.TextState(null, null))

    private val viewState = viewStateFlow.asStateFlow()

    /**
     * Each of these channels replays its last value, so a collector that subscribes late still
     * gets the latest state.
     */
    private val textFieldStateChannel = MutableSharedFlow<TextFieldCodeItem.State>(replay = 1)
    private val textFieldStates = textFieldStateChannel.asSharedFlow()
    private val itemChannel = MutableSharedFlow<RecyclerItem>(replay = 1)
    private val itemFlow = itemChannel.asSharedFlow()
    private val progressChannel = MutableSharedFlow<Boolean>(replay = 1)
    private val progress = progressChannel.asSharedFlow()

    /**
     * The text field reports each edit through updateAndCheckCodeField, so every change is applied
     * and then checked for completion.
     */
    private var textFieldModel: AuthConfirmCodeTextFieldItemMapper.DataModel =
        AuthConfirmCodeTextFieldItemMapper.DataModel(onChange = ::updateAndCheckCodeField)

    override val items: SharedFlow<RecyclerItem>
        get() = itemFlow

    override val screenState: StateFlow<AuthCodeDelegate.TextState>
        get() = viewState

    override val codeFieldState: SharedFlow<TextFieldCodeItem.State>
        get() = textFieldStates

    override val loading: SharedFlow<Boolean>
        get() = progress

    override fun getChildren(): List<BaseDelegate> = listOf(authConfirmCodeInputDelegate, authConfirmCodeTimerDelegate)

    override fun onCodeChanged(code: String?) {
        // A null code keeps the current code but still re-emits the field state, which picks up
        // the current progress and error.
        val newModel = code?.let { textFieldModel.copy(code = it) } ?: textFieldModel
        applyModel(newModel)
    }

    override fun start() {
        analytics.reportAuthSource("whatsapp")
    }

    override fun bindAuthType(authType: AuthTypeModel, type: AuthVariantSocialModel, phone: String?) {
        this.authType = authType
        this.phone = phone
        val phoneOrEmpty = phone.orEmpty()
        val timerDelegate = authConfirmCodeTimerDelegate.timerDelegate
        // Silent authorization does not use the resend timer
        if (authType !is AuthTypeModel.SilentAuthorization) {
            val timerModel = SmsCodeResendDelegate.TimerModel(
                60,
                phoneOrEmpty,
                { authConfirmCodeTimerDelegate.resendCode(authType, phoneOrEmpty) },
                authConfirmCodeTimerDelegate::buildTickState,
            )
            timerDelegate.setCurrentModel(timerModel)
            // The same model is also stored on the view model, where code reading timerModel finds
            // it.
            authConfirmCodeTimerDelegate.timerModel = timerModel
        }
        // The Boolean result of tryEmit is ignored.
        val onState: (RecyclerItem) -> Unit = itemChannel::tryEmit
        // Collection runs in the view model's scope and ends with it. Each call to bindAuthType
        // launches another collector.
        merge(authConfirmCodeTimerDelegate.stateFlow, timerDelegate.itemFlow)
            .filterNotNull()
            .onEach(onState::invoke)
            .launchIn(authConfirmCodeTimerDelegate.delegateScope)
    }

    override fun onResendClick() {
        authConfirmCodeTimerDelegate.timerDelegate.restoreTimer()
    }

    override fun showTitle() {
        val title = resManager.getString(R.string.auth_confirm_whatsapp_code_title)
        val titleState = authAppBarItemMapper.createBackIconState(title, navigation::pop)
        viewStateFlow.update { state ->
            state.copy(titleState = titleState)
        }
    }

    override fun showSubtitle() {
        // Without a phone no subtitle is set, and any earlier subtitle stays in place.
        phone?.let { phone ->
            val padding = DpRectPresets.textItemPadding
            val spannedText = authSubtitleTextItemMapper.getSpannedText(
                R.string.auth_confirm_whatsapp_code_subtitle,
                phone
            )
            val subtitleState = DmTextItem.State(
                id = "auth_whatsup_subtitle_spanned_item_view",
                textAppearanceResId = R.style.Regular_100_BaseDark,
                padding = padding,
                spannedText = spannedText,
            )

            viewStateFlow.update { state ->
                state.copy(subtitleState = subtitleState)
            }
        }
    }

    private fun updateAndCheckCodeField(model: AuthConfirmCodeTextFieldItemMapper.DataModel) {
        applyModel(model)
        // Login starts only when the model is complete. A partial code only updates the field.
        if (model.complete) {
            progressChannel.tryEmit(false)

            // authType is captured now, so the result is reported with the type bound at the
            // moment the code was completed.
            val authType = authType
            // A missing phone is sent as an empty string.
            val newPhone = phone.orEmpty()
            CodeLoginUseCase.CodeLoginParams(newPhone, model.code)
                .let { params -> authConfirmCodeInputDelegate.confirmCodeUseCase(params) }
                .onEach {
                    // Each confirmation result sends the phone again with the WhatsApp variant.
                    // Errors from this inner flow go to onSendCodeError, not to showError.
                    authConfirmCodeInputDelegate.sendPhoneInteractor
                        .sendPhone(newPhone, AuthVariantCodeModel.WhatsApp)
                        .onEach { result -> authConfirmCodeInputDelegate.onCodeSent(authType, result) }
                        .catch { throwable -> authConfirmCodeInputDelegate.onSendCodeError(throwable) }
                        .launchIn(authConfirmCodeInputDelegate.delegateScope)
                }
                .onStart { authConfirmCodeInputDelegate.showProgress() }
                .catch { throwable -> authConfirmCodeInputDelegate.showError(throwable) }
                .launchIn(authConfirmCodeInputDelegate.delegateScope)
        }
    }

    /**
     * The stored model keeps only the user's input. Progress and error are read from the current
     * request state on every apply and never saved in textFieldModel.
     */
    private fun applyModel(model: AuthConfirmCodeTextFieldItemMapper.DataModel) {
        textFieldModel = model

        val codeFieldModel = model.copy(
            progress = authConfirmCodeInputDelegate.requestState.isProgress,
            error = (authConfirmCodeInputDelegate.requestState as? RequestState.Error)?.message,
        )
        val textFieldState = with(authConfirmCodeInputDelegate.mapper) {
            codeFieldModel.toState()
        }

        textFieldStateChannel.tryEmit(textFieldState)
    }
}
