/*
 * Runs the SMS code-entry screen. It keeps a model of the code field and adds the input delegate's
 * current request state to it before emitting. Once the model reports a validated code, it sends
 * the code for confirmation. Social auth goes through the social interactor's CONFIRM stage, and
 * every other type goes through the SMS confirm use case. bindAuthType stores the auth context,
 * sets up the resend timer and starts forwarding timer items into items. It should be called
 * before a code is completed or showSubtitle runs, because both read the stored phone and type.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import com.melvilor.recycli.adapters.RecyclerItem
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
import kotlinx.coroutines.flow.filterNotNull
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeVerifyUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.utils.SpannableUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.view.AppBarStateMapper
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.AuthCodeDelegate
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeMessageMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SmsAuthCodeDelegate(
        private val authConfirmCodeInputDelegate: SmsCodeVariantDelegate,
        private val authConfirmCodeTimerDelegate: AuthConfirmDefaultCodeTimerDelegate,
        private val authAppBarItemMapper: AppBarStateMapper,
        private val authSubtitleTextItemMapper: CodeMessageMapper,
        private val analytics: AuthCodeAnalytics,
        private val resManager: ResourceProvider,
        private val navigation: AppNavigator
) : BaseDelegate(), AuthCodeDelegate {

    /**
     * The model's onValueChanged points at updateAndCheckCodeField, so edits reported through the
     * model can start confirmation. onCodeChanged only refreshes the field.
     */
    private var dataModel: CodeItemMapper.DataModel =
            CodeItemMapper.DataModel(onValueChanged = ::updateAndCheckCodeField)

    private val screenStateSource = MutableStateFlow(AuthCodeDelegate.TextState())

    override val screenState: StateFlow<AuthCodeDelegate.TextState> = screenStateSource.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late still gets the latest field state.
     */
    private val codeFieldChannel = MutableSharedFlow<TextFieldCodeItem.State>(replay = 1)
    override val codeFieldState: SharedFlow<TextFieldCodeItem.State> = codeFieldChannel.asSharedFlow()

    /**
     * Holds the latest timer or resend item, forwarded by the collector that bindAuthType starts.
     */
    private val tickChannel = MutableSharedFlow<RecyclerItem>(replay = 1)
    override val items: SharedFlow<RecyclerItem> = tickChannel.asSharedFlow()
    private val loadingChannel = MutableSharedFlow<Boolean>(replay = 1)
    override val loading: SharedFlow<Boolean> = loadingChannel.asSharedFlow()

    /**
     * These stay null until bindAuthType runs.
     */
    private var authType: AuthTypeModel? = null
    private var authVariant: AuthVariantSocialModel? = null
    private var phone: String? = null

    /**
     * Stores the model as given, without the error or loading overlay. Later copies therefore
     * start from the user's own model, and the overlay is rebuilt from the current requestState on
     * every call.
     */
    fun updateCodeField(model: CodeItemMapper.DataModel) {
        dataModel = model
        val inputDelegate = authConfirmCodeInputDelegate
        val isProgress = inputDelegate.requestState.isProgress()
        // The value is non-null only while the request state is Error. Any other state clears an
        // earlier error from the field.
        val errorText = (inputDelegate.requestState as? RequestState.Error)?.message
        model
                .copy(
                        error = errorText,
                        isLoading = isProgress
                )
                .also { updatedModel ->
                    inputDelegate.authCodeTextFieldItemMapper.toState(updatedModel)
                            .also { codeFieldChannel.tryEmit(it) }
                }
    }

    // Shows the new field state and sends the code for confirmation once it is filled in.
    private fun updateAndCheckCodeField(model: CodeItemMapper.DataModel) {
        // The field is updated before any request starts, so the filled-in code is shown first.
        updateCodeField(model)
        if (model.isValidated) {
            loadingChannel.tryEmit(false)
            val inputDelegate = authConfirmCodeInputDelegate
            val authType = authType
            val authVariant = authVariant
            // With no phone bound, the request is sent with an empty phone.
            val phone = phone ?: ""
            val code = model.value
            // For example, a SocialAuthorization type sends the code as the token of a CONFIRM
            // request. A null type takes the else branch, and SendCodeLambda receives
            // AuthTypeModel.Authorization in its place.
            when (authType) {
                is AuthTypeModel.SocialAuthorization -> {
                    // Results and errors go to the social handlers. The flow runs in the input
                    // delegate's scope, so it lives only as long as that scope.
                    inputDelegate.authSendSocialInteractor
                            .requestAuth(step = SocialAuthStage.CONFIRM, phone = phone, variant = authVariant, token = code)
                            .onEach { SocialAuthResultHandler(inputDelegate, authType, authVariant)(it) }
                            .catch { SocialAuthErrorHandler(inputDelegate, authVariant)(it) }
                            .launchIn(inputDelegate.delegateScope)
                }
                else -> {
                    // onStart shows progress before the use case emits. catch is placed after
                    // onEach, so failures from the use case and from SendCodeLambda both reach
                    // CodeErrorMapperLambda.
                    inputDelegate
                            .authConfirmSmsUseCase.flow(CodeVerifyUseCase.CodeVerifyParams(phone, code))
                            .onEach(SendCodeLambda(authType ?: AuthTypeModel.Authorization, phone, inputDelegate))
                            .onStart(ShowProgressLambda(inputDelegate))
                            .catch(CodeErrorMapperLambda(inputDelegate))
                            .launchIn(inputDelegate.delegateScope)
                }
            }
        }
    }

    override fun bindAuthType(authType: AuthTypeModel?, authVariant: AuthVariantSocialModel?, phone: String?) {
        this.authType = authType
        this.authVariant = authVariant
        this.phone = phone

        // The phone, or an empty string, becomes the timer key and the resend request's phone.
        val phoneNotNull = phone ?: ""
        val timerDelegate = authConfirmCodeTimerDelegate
        val codeTimer = timerDelegate.timerDelegate
        // Silent authorization sets no timer model, so the timer keeps whatever model it already
        // had.
        if (authType !is AuthTypeModel.SilentAuthorization) {
            // Duration is 60. The tick builder formats the countdown text, and the request builder
            // supplies the resend link item.
            val timerModel = SmsCodeResendDelegate.DataModel(
                    key = phoneNotNull,
                    duration = 60,
                    tickStateBuilder = FormatTimerTextFunction(timerDelegate)::invoke,
                    requestStateBuilder = { buildResendState(authType, phoneNotNull) }
            )
            // The same model becomes both the current and the pending timer model.
            codeTimer.currentModel = timerModel
            timerDelegate.pendingTimerModel = timerModel
        }

        val onState: (RecyclerItem) -> Unit = { tickChannel.tryEmit(it) }
        // Merges code state and timer items, drops nulls and consecutive repeats, and forwards the
        // rest to items. Each call to bindAuthType launches another such collector in the timer
        // delegate's scope.
        merge(timerDelegate.codeState, codeTimer.itemFlow)
                .filterNotNull()
                .distinctUntilChanged()
                .onEach(onState::invoke)
                .launchIn(timerDelegate.delegateScope)
    }

    /**
     * The "get new code" link: a click requests a new code for this auth type and phone.
     */
    private fun buildResendState(authType: AuthTypeModel?, phone: String): RecyclerItem {
        val timerDelegate = authConfirmCodeTimerDelegate
        val builder = SpannableStringBuilder()
        // The builder is empty, so start is 0. For text of length n, the link span covers [0, n).
        val start = builder.length
        builder.append(timerDelegate.getNewCodeText)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span, but text added
        // at the end does not.
        builder.setSpan(
                SpannableUtils.LinkClickSpan(ResendCodeClick(timerDelegate, authType, phone)),
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // SpannedString freezes the text before it goes to the mapper.
        return timerDelegate.timerTextMapper.createSecondaryTextState(
                SpannedString(builder),
                Gravity.START,
                DpRectPresets.presetRect008
        )
    }

    /**
     * A null code keeps the stored model and only refreshes its error and loading overlay. A
     * non-null code replaces the value.
     */
    override fun onCodeChanged(code: String?) {
        updateCodeField(
                code
                        ?.let {
                            dataModel.copy(
                                    value = it
                            )
                        }
                        ?: dataModel
        )
    }

    /**
     * Restarts the countdown of the bound model; no new code is requested here.
     */
    override fun onResendClick() {
        // Works on whatever model bindAuthType last set on the timer.
        authConfirmCodeTimerDelegate.timerDelegate.restoreTimer()
    }

    override fun showTitle() {
        // The back icon pops the navigator. update keeps the subtitle state that is already set.
        val titleState = authAppBarItemMapper.createBackIconState(
                resManager.getString(R.string.auth_confirm_sms_code_title)
        ) {
            navigation.pop()
        }
        screenStateSource.update {
            it.copy(
                    titleState = titleState
            )
        }
    }

    override fun showSubtitle() {
        // With no phone bound, the subtitle stays null.
        phone?.let {
            val subtitleState = DmTextItem.State(
                    id = "auth_default_subtitle_spanned_item_view",
                    textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
                    padding = DpRectPresets.presetRect008,
                    spannedText = authSubtitleTextItemMapper.buildMessage(
                            R.string.auth_confirm_sms_code_subtitle,
                            it
                    )
            )
            screenStateSource.update { state ->
                state.copy(
                        subtitleState = subtitleState
                )
            }
        }
    }

    override fun start() {
        // Always reports "sms" as the source, whatever auth type is bound.
        analytics.reportAuthSource("sms")
    }

    /**
     * The input and timer delegates are returned as this delegate's children.
     */
    override fun getChildren(): List<BaseDelegate> {
        return listOf(
            authConfirmCodeInputDelegate,
            authConfirmCodeTimerDelegate
        )
    }
}
