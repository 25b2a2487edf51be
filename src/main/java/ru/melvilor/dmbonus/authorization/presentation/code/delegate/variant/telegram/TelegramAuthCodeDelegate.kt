/*
 * Drives the Telegram confirmation-code screen: title and subtitle go out through a state flow,
 * the code field through a replaying shared flow, and timer or resend-link items through another.
 * bindAuthType must run first, because it stores the auth type and phone that the subtitle and
 * code submission read, and it wires up the resend timer. Typed input passes through the field
 * model's callback into renderModel. A validated code starts the submit flow in the input view
 * model's scope, and that model's request state then decides how the field is drawn.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import android.text.SpannedString
import androidx.compose.ui.unit.DpRect
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSubmitUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.AuthCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class TelegramAuthCodeDelegate constructor(
    private val authConfirmCodeInputDelegate: TelegramCodeViewModel,
    private val authConfirmCodeTimerDelegate: TelegramCodeTimerViewModel,
    private val authAppBarItemMapper: AppBarStateMapper,
    private val authSubtitleTextItemMapper: CodeMessageMapper,
    private val analytics: AuthCodeAnalytics,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator
) : BaseDelegate(), AuthCodeDelegate {

    /**
     * Both stay null until bindAuthType runs; while phone is null the subtitle is skipped and
     * submission sends an empty phone.
     */
    private var authType: AuthTypeModel? = null
    private var phone: String? = null

    /**
     * Current code field model; its onValueChanged callback routes every edit through
     * updateAndCheckCodeField.
     */
    private var textFieldModel: CodeItemMapper.DataModel =
        CodeItemMapper.DataModel(onValueChanged = ::updateAndCheckCodeField)

    private val stateFlow: MutableStateFlow<AuthCodeDelegate.TextState> = MutableStateFlow(
        AuthCodeDelegate.TextState(null, null)
    )
    private val readOnlyStateFlow = stateFlow.asStateFlow()

    /**
     * A replay of one lets a collector that subscribes late still get the latest field state,
     * timer item or loading flag.
     */
    private val textFieldStateChannel = MutableSharedFlow<TextFieldCodeItem.State>(replay = 1)
    override val codeFieldState: SharedFlow<TextFieldCodeItem.State> = textFieldStateChannel.asSharedFlow()

    private val itemsChannel = MutableSharedFlow<RecyclerItem>(replay = 1)
    private val itemsFlow = itemsChannel.asSharedFlow()

    private val enabledChannel = MutableSharedFlow<Boolean>(replay = 1)
    private val enabledFlow = enabledChannel.asSharedFlow()

    override val screenState: StateFlow<AuthCodeDelegate.TextState> get() = readOnlyStateFlow
    override val items: SharedFlow<RecyclerItem> get() = itemsFlow
    override val loading: SharedFlow<Boolean> get() = enabledFlow
    override fun getChildren(): List<BaseDelegate> =
        listOf(authConfirmCodeInputDelegate, authConfirmCodeTimerDelegate)

    /**
     * Each call starts another collection in the timer delegate's scope, which forwards timer and
     * resend items to the items flow.
     */
    override fun bindAuthType(authType: AuthTypeModel?, model: AuthVariantSocialModel?, phone: String?) {
        this.authType = authType
        this.phone = phone

        // A null phone becomes an empty string, which is used as the timer key and in the resend
        // link.
        val phoneOrEmpty = phone ?: ""
        val timerDelegate = authConfirmCodeTimerDelegate
        val resendDelegate = timerDelegate.timerDelegate

        // Silent authorization runs without the resend countdown
        if (authType !is AuthTypeModel.SilentAuthorization) {
            // The resend delegate and the timer view model share one model: ticks are rendered by
            // SpannedMessageFunction, and requestStateBuilder produces the resend link item
            // through buildResendState.
            val timerModel = SmsCodeResendDelegate.DataModel(
                key = phoneOrEmpty,
                duration = 60,
                tickStateBuilder = SpannedMessageFunction(timerDelegate),
                requestStateBuilder = { buildResendState(authType, phoneOrEmpty) }
            )
            resendDelegate.currentModel = timerModel
            timerDelegate.timerModel = timerModel
        }

        // Null items are dropped, so only real items reach the items channel.
        merge(timerDelegate.timerState, resendDelegate.itemFlow)
            .filterNotNull()
            .onEach {
                itemsChannel.tryEmit(it)
            }
            .launchIn(timerDelegate.delegateScope)
    }

    /**
     * The link that asks for the code by SMS instead, for this auth type and phone.
     */
    private fun buildResendState(authType: AuthTypeModel?, phone: String): RecyclerItem {
        val timerDelegate = authConfirmCodeTimerDelegate
        val builder = SpannableStringBuilder()
        // The builder is empty, so start is 0 and the click span covers the whole send title;
        // INCLUSIVE_EXCLUSIVE extends it to text inserted at its start but not at its end.
        val start = builder.length
        builder.append(timerDelegate.sendTitle)
        builder.setSpan(
            SpannableUtils.LinkClickSpan(ResendCodeClickAction(timerDelegate, authType, phone)),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The span text is frozen into an immutable SpannedString, then laid out start-aligned
        // with the preset margins.
        return timerDelegate.timerTextMapper.createSecondaryTextState(
            SpannedString(builder),
            Gravity.START,
            DpRectPresets.presetRect008
        )
    }

    override fun onResendClick() {
        authConfirmCodeTimerDelegate.timerDelegate.restoreTimer()
    }

    override fun start() {
        analytics.reportAuthSource("tg")
    }

    override fun showTitle() {
        val text = resManager.getString(R.string.auth_confirm_telegram_code_title)
        // The back icon pops the navigator; update replaces only titleState, so an existing
        // subtitle is kept.
        val titleState: AppBarItem.State.Icons = authAppBarItemMapper.createBackIconState(text) {
            navigation.pop()
        }
        stateFlow.update {
            it.copy(
                titleState = titleState
            )
        }
    }

    override fun showSubtitle() {
        // Without a bound phone no subtitle is built, and any previous subtitle state stays.
        phone?.let {
            val margins: DpRect = DpRectPresets.presetRect008
            val text: SpannedString =
                authSubtitleTextItemMapper.buildMessage(R.string.auth_confirm_telegram_code_subtitle, it)

            val subtitleItem = DmTextItem.State(
                "auth_telegram_subtitle_spanned_item_view",
                textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                margins = margins,
                spannedText = text
            )
            stateFlow.update { state ->
                state.copy(subtitleState = subtitleItem)
            }
        }
    }

    override fun onCodeChanged(code: String?) {
        // A null code keeps the previous value, but the field is still rendered again so it picks
        // up the current request state.
        textFieldModel = code?.let { textFieldModel.copy(value = it) } ?: textFieldModel
        renderModel(textFieldModel)
    }

    private fun renderModel(model: CodeItemMapper.DataModel) {
        // Storing the model here means later onCodeChanged copies start from the latest field
        // data.
        textFieldModel = model

        val requestState = authConfirmCodeInputDelegate.requestState
        val isProgress = requestState.isProgress()

        // Error text appears only while the request state is Error, and the loading flag only
        // while it is in progress; after ErrorHandlerSuspend resets to Idle, the next render shows
        // no error.
        val item = authConfirmCodeInputDelegate.codeTextFieldItemMapper.toState(
            model.copy(
                error = (requestState as? RequestState.Error)?.message,
                isLoading = isProgress
            )
        )
        textFieldStateChannel.tryEmit(item)
    }

    private fun updateAndCheckCodeField(codeFieldModel: CodeItemMapper.DataModel) {
        // The field is rendered first, so the typed value shows even before validation.
        renderModel(codeFieldModel)

        // Submits the code once it is fully entered
        if (codeFieldModel.isValidated) {
            val authType = authType
            val phone: String = phone.orEmpty()

            val code = codeFieldModel.value
            // The loading flow receives false before the request starts.
            enabledChannel.tryEmit(false)

            val inputDelegate = authConfirmCodeInputDelegate
            // onStart shows progress before the use case's flow is collected. Each emission goes
            // to SubmitCodeSuspend with the auth type and phone captured at validation, and errors
            // go to ErrorHandlerSuspend. The catch sees failures from everything upstream of it,
            // including the submit and progress steps.
            inputDelegate.confirmCodeUseCase.flow(CodeSubmitUseCase.CodeSubmitParams(phone, code))
                .onEach { SubmitCodeSuspend(inputDelegate, authType, phone)(it) }
                .onStart { ShowProgressSuspend(inputDelegate)() }
                .catch { ErrorHandlerSuspend(inputDelegate)(it) }
                .launchIn(inputDelegate.delegateScope)
        }
    }
}
