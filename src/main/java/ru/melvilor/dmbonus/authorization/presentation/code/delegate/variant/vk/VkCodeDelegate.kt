/*
 * Drives the VK code confirmation screen. bindAuthType stores the auth type and phone, sets up a
 * resend timer unless authorization is silent, and forwards timer items into items. showTitle and
 * showSubtitle each fill one half of the TextState. Every code edit passes through
 * setCodeFieldState, which combines the DataModel with the input delegate's request state into
 * codeFieldState. A validated code is confirmed, then the phone is sent with the VK variant, and
 * results and errors go to collector objects. showSubtitle does nothing until bindAuthType has
 * stored a non-null phone.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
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
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeConfirmUseCase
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

class VkCodeDelegate(
    private val authConfirmCodeInputDelegate: AuthConfirmVkCodeDelegate,
    private val authConfirmCodeTimerDelegate: ConfirmCodeViewModel,
    private val authAppBarItemMapper: AppBarStateMapper,
    private val authSubtitleTextItemMapper: CodeMessageMapper,
    private val analytics: AuthCodeAnalytics,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator
) : BaseDelegate(), AuthCodeDelegate {

    /**
     * Both this and phone are null until bindAuthType stores the values it is given.
     */
    private var authType: AuthTypeModel? = null
    private var phone: String? = null

    /**
     * Initial code model; the field's value change callback leads back to updateAndCheckCodeField.
     */
    private var dataModel = CodeItemMapper.DataModel(
        onValueChanged = ::updateAndCheckCodeField
    )

    /**
     * Title and subtitle stay null until showTitle and showSubtitle fill them in.
     */
    private val stateFlow = MutableStateFlow(AuthCodeDelegate.TextState(titleState = null, subtitleState = null))
    override val screenState = stateFlow.asStateFlow()

    /**
     * With replay = 1, a subscriber that arrives later still receives the latest field state; the
     * same holds for the two flows below.
     */
    private val codeInputFlow: MutableSharedFlow<TextFieldCodeItem.State> = MutableSharedFlow(
        replay = 1
    )
    override val codeFieldState: SharedFlow<TextFieldCodeItem.State> = codeInputFlow.asSharedFlow()

    private val submitFlow: MutableSharedFlow<RecyclerItem> = MutableSharedFlow(
        replay = 1
    )
    override val items: SharedFlow<RecyclerItem> = submitFlow.asSharedFlow()

    /**
     * Published as loading; updateAndCheckCodeField emits false to it when a validated code is
     * submitted.
     */
    private val validFlow = MutableSharedFlow<Boolean>(
        replay = 1
    )
    override val loading: SharedFlow<Boolean> = validFlow.asSharedFlow()

    /**
     * Returns the code input delegate and the timer view model as the children of this delegate.
     */
    override fun getChildren(): List<BaseDelegate> =
        listOf(
            authConfirmCodeInputDelegate,
            authConfirmCodeTimerDelegate
        )

    override fun bindAuthType(authType: AuthTypeModel?, authVariant: AuthVariantSocialModel?, phone: String?) {
        // A null phone becomes "" for the timer key and the resend link, while this.phone keeps
        // the null so showSubtitle can skip.
        val safePhone: String = phone.orEmpty()
        this.authType = authType
        this.phone = phone
        // Silent authorization gets no timer model, but the forwarding below is still launched.
        if (authType !is AuthTypeModel.SilentAuthorization) {
            // The model is keyed by phone and given a duration of 60. Ticks are formatted through
            // FormatSpannedTextFunction, and the resend link is built only when
            // requestStateBuilder is called.
            val timerModel = SmsCodeResendDelegate.DataModel(
                key = safePhone,
                duration = 60,
                tickStateBuilder = FormatSpannedTextFunction(authConfirmCodeTimerDelegate)::invoke,
                requestStateBuilder = { buildResendState(authType, safePhone) }
            )
            // The same model is set on both the timer delegate and the view model.
            authConfirmCodeTimerDelegate.timerDelegate.currentModel = timerModel
            authConfirmCodeTimerDelegate.timerModel = timerModel
        }
        // Timer items from both sources are forwarded to the screen items
        val onState: (RecyclerItem) -> Unit = { submitFlow.tryEmit(it) }
        // Nulls from either source are dropped. The collection runs in the timer view model's
        // delegateScope, so it lasts as long as that scope.
        merge(
            authConfirmCodeTimerDelegate.stateFlow,
            authConfirmCodeTimerDelegate.timerDelegate.itemFlow
        ).filterNotNull()
            .onEach(onState::invoke)
            .launchIn(authConfirmCodeTimerDelegate.delegateScope)
    }

    /**
     * The link that asks for the code by SMS instead, for this auth type and phone.
     */
    private fun buildResendState(authType: AuthTypeModel?, phone: String): RecyclerItem {
        // The builder starts empty, so start is 0 and the span below covers the whole titleText.
        val timerDelegate = authConfirmCodeTimerDelegate
        val builder = SpannableStringBuilder()
        val start = builder.length
        builder.append(timerDelegate.titleText)
        // A click on the text runs ResendCodeOnClick with the auth type and phone captured at bind
        // time.
        builder.setSpan(
            SpannableUtils.LinkClickSpan(ResendCodeOnClick(timerDelegate, authType, phone)::invoke),
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // SpannedString copies the builder into an immutable text for the state.
        return timerDelegate.timerTextMapper.createSecondaryTextState(
            SpannedString(builder),
            Gravity.START,
            DpRectPresets.presetRect008
        )
    }

    override fun showTitle() {
        // The back icon calls navigation::pop.
        val pressBackEffect: AppBarItem.State.Icons = authAppBarItemMapper.createBackIconState(
            resManager.getString(R.string.auth_confirm_vk_code_title),
            navigation::pop
        )
        stateFlow.update {
            it.copy(titleState = pressBackEffect)
        }
    }

    override fun showSubtitle() {
        // Returns with the state unchanged when no phone has been bound.
        val safePhone: String = phone ?: return
        val padding: DpRect = DpRectPresets.presetRect008
        val subtitle: SpannedString = authSubtitleTextItemMapper.buildMessage(
            R.string.auth_confirm_vk_code_subtitle,
            safePhone
        )
        val subtitleState = DmTextItem.State(
            id = "auth_vk_subtitle_spanned_item_view",
            textStyle = TextStyleValue.Res(R.style.Regular_100_BaseDark),
            padding = padding,
            spannedText = subtitle
        )
        stateFlow.update {
            it.copy(subtitleState = subtitleState)
        }
    }

    override fun start() {
        // Reports "vk" as the auth method on every start call.
        analytics.reportAuthMethod("vk")
    }

    override fun onCodeChanged(code: String?) {
        // A non-null code replaces the model's value, and setCodeFieldState stores that value. A
        // null code re-emits the stored model as it is.
        if (code != null) {
            setCodeFieldState(
                dataModel = dataModel.copy(value = code)
            )
        } else {
            setCodeFieldState(dataModel)
        }
    }

    override fun onResendClick() {
        authConfirmCodeTimerDelegate.timerDelegate.restoreTimer()
    }

    private fun updateAndCheckCodeField(dataModel: CodeItemMapper.DataModel) {
        setCodeFieldState(dataModel)
        // Only a validated model starts the confirm request; any other edit just updates the
        // field.
        if (dataModel.isValidated) {
            validFlow.tryEmit(
                value = false
            )
            val currentAuthType: AuthTypeModel? = authType
            val safePhone: String = phone.orEmpty()
            // Inside this block, confirmCodeUseCase, sendPhoneInteractor, state, parentListener
            // and delegateScope all belong to the input delegate.
            with(authConfirmCodeInputDelegate) {
                confirmCodeUseCase.flow(
                    CodeConfirmUseCase.CodeConfirmParams(
                        phone = safePhone,
                        code = dataModel.value
                    )
                ).onEach {
                    // For each confirm emission, a separate send-phone flow is launched in
                    // delegateScope with the VK variant. PhoneStateCollector handles its states
                    // and ErrorFlowHandler its failures.
                    sendPhoneInteractor.sendPhone(
                        phone = safePhone,
                        variant = AuthVariantCodeModel.VK
                    ).onEach { state ->
                        PhoneStateCollector(
                            owner = this@with,
                            authType = currentAuthType
                        ).invoke(state)
                    }.catch(
                        ErrorFlowHandler(
                            owner = this@with
                        )
                    ).launchIn(delegateScope)
                }.onStart {
                    // Runs before the confirm flow emits: the request state is set to Progress and
                    // the parent listener, if one is set, is notified.
                    state = RequestState.Progress()
                    parentListener?.onSuccess()
                }.catch(
                    VkCodeErrorCollector(
                        owner = this@with
                    )
                ).launchIn(delegateScope)
            }
        }
    }

    fun setCodeFieldState(dataModel: CodeItemMapper.DataModel) {
        // The model is stored so that onCodeChanged(null) can re-emit the latest value.
        this.dataModel = dataModel
        with(authConfirmCodeInputDelegate) {
            // isLoading follows state.isProgress(), and error is set only when state is
            // RequestState.Error. For example, a Progress state gives isLoading true and error
            // null.
            codeInputFlow.tryEmit(
                value = codeTextFieldItemMapper.toState(
                    model = dataModel.copy(
                        isLoading = state.isProgress(),
                        error = (state as? RequestState.Error)?.message
                    )
                )
            )
        }
    }
}
