/*
 * Drives the WhatsApp code-confirmation screen: it publishes title and subtitle state, the code
 * field state and list items from the resend timer. Every state goes out through flows that keep
 * the last value, so a later collector still gets it. bindAuthType must run first, because the
 * subtitle and the login read the phone and auth type it stores. Typing reaches
 * updateAndCheckCodeField through the field model's callback. When the code is validated, it runs
 * the confirmation use case and then sends the phone again for each result, on the input
 * delegate's scope.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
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
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.SpannableUtils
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

    /**
     * Both are set only by bindAuthType; until then the subtitle is skipped and the login uses a
     * blank phone and the Authorization type.
     */
    private var authType: AuthTypeModel? = null
    private var phone: String? = null

    /**
     * Title and subtitle start empty and are filled separately through update, so setting one
     * keeps the other.
     */
    private val viewStateFlow = MutableStateFlow(AuthCodeDelegate.TextState(null, null))

    private val viewState = viewStateFlow.asStateFlow()

    /**
     * Each channel replays its latest value to new collectors; tryEmit is used because the
     * emitting methods do not suspend.
     */
    private val textFieldStateChannel = MutableSharedFlow<TextFieldCodeItem.State>(replay = 1)
    private val textFieldStates = textFieldStateChannel.asSharedFlow()
    private val itemChannel = MutableSharedFlow<RecyclerItem>(replay = 1)
    private val itemFlow = itemChannel.asSharedFlow()
    private val progressChannel = MutableSharedFlow<Boolean>(replay = 1)
    private val progress = progressChannel.asSharedFlow()

    /**
     * The field model carries its own change callback, so every field edit goes back through
     * updateAndCheckCodeField.
     */
    private var textFieldModel: CodeItemMapper.DataModel =
        CodeItemMapper.DataModel(onValueChanged = ::updateAndCheckCodeField)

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
        // A null code re-applies the current model unchanged, which refreshes only the loading and
        // error overlay; "1234" becomes a copy with value "1234".
        val newModel = code?.let { textFieldModel.copy(value = it) } ?: textFieldModel
        applyModel(newModel)
    }

    override fun start() {
        analytics.reportAuthSource("whatsapp")
    }

    override fun bindAuthType(authType: AuthTypeModel?, authVariant: AuthVariantSocialModel?, phone: String?) {
        this.authType = authType
        this.phone = phone
        val phoneOrEmpty = phone.orEmpty()
        val timerDelegate = authConfirmCodeTimerDelegate.timerDelegate
        // Silent authorization does not use the resend timer
        if (authType !is AuthTypeModel.SilentAuthorization) {
            // The timer key is the phone; the list item shown when the timer asks for its request
            // state is the link built by buildResendState.
            val timerModel = SmsCodeResendDelegate.DataModel(
                key = phoneOrEmpty,
                duration = 60,
                tickStateBuilder = FormatMessageMapper(authConfirmCodeTimerDelegate)::invoke,
                requestStateBuilder = { buildResendState(authType, phoneOrEmpty) },
            )
            timerDelegate.currentModel = timerModel
            // The same model is also stored on the view model, where the attempts-exceeded
            // handler finds it.
            authConfirmCodeTimerDelegate.lastTimerState = timerModel
        }
        // Timer-view-model items and the timer's own items are merged into one item stream, with
        // nulls dropped.
        val onState: (RecyclerItem) -> Unit = { itemChannel.tryEmit(it) }
        merge(authConfirmCodeTimerDelegate.state, timerDelegate.itemFlow)
            .filterNotNull()
            .onEach(onState::invoke)
            .launchIn(authConfirmCodeTimerDelegate.delegateScope)
    }

    /**
     * The link that asks for the code by SMS instead, for this auth type and phone.
     */
    private fun buildResendState(authType: AuthTypeModel?, phone: String): RecyclerItem {
        // The span runs from the start of the appended title to the end of the builder, so the
        // whole title is clickable; wrapping it in SpannedString gives the mapper an immutable
        // copy.
        val builder = SpannableStringBuilder()
        val start = builder.length
        builder.append(authConfirmCodeTimerDelegate.sendTitle)
        builder.setSpan(
            SpannableUtils.LinkClickSpan(ResendCodeClickAction(authConfirmCodeTimerDelegate, authType, phone)::invoke),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return authConfirmCodeTimerDelegate.timerTextMapper.createSecondaryTextState(
            SpannedString(builder),
            Gravity.START,
            DpRectPresets.presetRect008
        )
    }

    override fun onResendClick() {
        // Restarts the timer on the delegate's current model set in bindAuthType.
        authConfirmCodeTimerDelegate.timerDelegate.restoreTimer()
    }

    override fun showTitle() {
        val title = resManager.getString(R.string.auth_confirm_whatsapp_code_title)
        // The back icon pops the navigator.
        val titleState = authAppBarItemMapper.createBackIconState(title, navigation::pop)
        viewStateFlow.update { state ->
            state.copy(titleState = titleState)
        }
    }

    override fun showSubtitle() {
        // The subtitle is built only once a phone is bound; with no phone the state keeps whatever
        // subtitle it had.
        phone?.let { phone ->
            val padding = DpRectPresets.presetRect008
            val spannedText = authSubtitleTextItemMapper.buildMessage(
                R.string.auth_confirm_whatsapp_code_subtitle,
                phone
            )
            val subtitleState = DmTextItem.State(
                id = "auth_whatsup_subtitle_spanned_item_view",
                textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                padding = padding,
                spannedText = spannedText,
            )

            viewStateFlow.update { state ->
                state.copy(subtitleState = subtitleState)
            }
        }
    }

    private fun updateAndCheckCodeField(model: CodeItemMapper.DataModel) {
        // The field is redrawn for every edit, and login starts only once the model reports it is
        // validated.
        applyModel(model)
        if (model.isValidated) {
            progressChannel.tryEmit(false)

            val authType = authType
            val newPhone = phone.orEmpty()
            val inputDelegate = authConfirmCodeInputDelegate
            CodeLoginUseCase.CodeLoginParams(newPhone, model.value)
                .let { params -> inputDelegate.authConfirmCodeUseCase.flow(params) }
                .onEach {
                    // Each confirmation result sends the phone again with the WhatsApp variant.
                    // Errors from this inner flow close the flow with the error, not the field error.
                    inputDelegate.authSendPhoneInteractor
                        .sendPhone(newPhone, AuthVariantCodeModel.WhatsApp)
                        .onEach { result -> PhoneStateCollector(inputDelegate, authType ?: AuthTypeModel.Authorization)(result) }
                        .catch { throwable -> HandleErrorAction(inputDelegate)(this, throwable) }
                        .launchIn(inputDelegate.delegateScope)
                }
                .onStart { ShowProgressStateAction(inputDelegate)(this) }
                .catch { throwable -> ShowErrorStateAction(inputDelegate)(this, throwable) }
                .launchIn(inputDelegate.delegateScope)
        }
    }

    private fun applyModel(model: CodeItemMapper.DataModel) {
        // The raw model is kept, and loading and error are recomputed from the input delegate on
        // every apply, so they are never carried over from an older state.
        textFieldModel = model

        val codeFieldModel = model.copy(
            isLoading = authConfirmCodeInputDelegate.state.isProgress(),
            error = (authConfirmCodeInputDelegate.state as? RequestState.Error)?.message,
        )
        val textFieldState = authConfirmCodeInputDelegate.authCodeTextFieldItemMapper.toState(codeFieldModel)

        textFieldStateChannel.tryEmit(textFieldState)
    }
}
