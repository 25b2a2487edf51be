package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import android.text.SpannedString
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
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class VkCodeDelegate(
    private val authConfirmCodeInputDelegate: AuthConfirmVkCodeTimerDelegate,
    private val authConfirmCodeTimerDelegate: ConfirmCodeViewModel,
    private val authAppBarItemMapper: AppBarStateMapper,
    private val authSubtitleTextItemMapper: CodeMessageMapper,
    private val analytics: AuthCodeAnalytics,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator
) : BaseDelegate(), AuthCodeDelegate {

    private var authType: AuthTypeModel? = null
    private var phone: String? = null

    /**
     * Edits from the code field come back through updateAndCheckCodeField, so every change is also
     * checked for completeness.
     */
    private var dataModel = CodeItemMapper.CodeFieldModel(
        onCodeChanged = ::updateAndCheckCodeField
    )

    private val stateFlow = MutableStateFlow(AuthCodeDelegate.TextState(titleState = null, subtitleState = null))
    override val screenState = stateFlow.asStateFlow()

    /**
     * replay = 1 lets a screen that subscribes late still get the latest code field state.
     */
    private val codeInputFlow: MutableSharedFlow<TextFieldCodeItem.State> = MutableSharedFlow(
        replay = 1
    )
    override val codeFieldState: SharedFlow<TextFieldCodeItem.State> = codeInputFlow.asSharedFlow()

    private val submitFlow: MutableSharedFlow<RecyclerItem> = MutableSharedFlow(
        replay = 1
    )
    override val items: SharedFlow<RecyclerItem> = submitFlow.asSharedFlow()

    private val validFlow = MutableSharedFlow<Boolean>(
        replay = 1
    )
    override val loading: SharedFlow<Boolean> = validFlow.asSharedFlow()

    override val children: List<BaseDelegate>
        get() = listOf(
            authConfirmCodeInputDelegate,
            authConfirmCodeTimerDelegate
        )

    /**
     * A null phone is stored as is, so showSubtitle can skip, but the timer and the confirm
     * request get an empty string.
     */
    override fun bindAuthType(authType: AuthTypeModel, model: AuthVariantSocialModel, phone: String?) {
        val safePhone: String = phone.orEmpty()
        this.authType = authType
        this.phone = phone
        // Silent authorization installs no resend timer, yet the forwarding below is still
        // started.
        if (authType !is AuthTypeModel.SilentAuthorization) {
            // The resend button becomes available after a 60 second countdown.
            val timerModel = SmsCodeResendDelegate.TimerModel(
                maxTimerSeconds = 60,
                phone = safePhone,
                onResendClick = {
                    authConfirmCodeTimerDelegate.requestSms(authType, safePhone)
                },
                buildTickState = authConfirmCodeTimerDelegate::buildTickState
            )
            authConfirmCodeTimerDelegate.timerDelegate.currentModel = timerModel
            authConfirmCodeTimerDelegate.timerModel = timerModel
        }
        // Timer items from both sources are forwarded to the screen items
        val onState: (RecyclerItem) -> Unit = submitFlow::tryEmit
        // Collection runs in the timer delegate's scope and so stops when that scope is cancelled.
        merge(
            authConfirmCodeTimerDelegate.timerState,
            authConfirmCodeTimerDelegate.timerDelegate.itemFlow
        ).filterNotNull()
            .onEach(onState::invoke)
            .launchIn(authConfirmCodeTimerDelegate.scope)
    }

    override fun showTitle() {
        val pressBackEffect: AppBarItem.State.Icons = authAppBarItemMapper.createBackIconState(
            resManager.getString(R.string.auth_confirm_vk_code_title),
            navigation::pop
        )
        stateFlow.update {
            it.copy(titleState = pressBackEffect)
        }
    }

    override fun showSubtitle() {
        // Without a bound phone no subtitle is shown; an empty phone still produces one.
        val safePhone: String = phone ?: return
        val padding: DpRect = DpRectPresets.textItemPadding
        val subtitle: SpannedString = authSubtitleTextItemMapper.createSubtitleText(
            messageStringId = R.string.auth_confirm_vk_code_subtitle,
            formatArg = safePhone
        )
        val subtitleState = DmTextItem.State(
            id = "auth_vk_subtitle_spanned_item_view",
            textAppearance = R.style.Regular_100_BaseDark,
            padding = padding,
            spannedText = subtitle
        )
        stateFlow.update {
            it.copy(subtitleState = subtitleState)
        }
    }

    override fun start() {
        analytics.reportAuthMethod("vk")
    }

    /**
     * A null code re-emits the current model, refreshing the loading and error state without
     * changing the entered code.
     */
    override fun onCodeChanged(code: String?) {
        if (code != null) {
            setCodeFieldState(
                dataModel = dataModel.copy(code = code)
            )
        } else {
            setCodeFieldState(dataModel)
        }
    }

    override fun onResendClick() {
        authConfirmCodeTimerDelegate.timerDelegate.restoreTimer()
    }

    private fun updateAndCheckCodeField(dataModel: CodeItemMapper.CodeFieldModel) {
        setCodeFieldState(dataModel)
        // The confirm request starts only once the mapper reports the code as complete.
        if (dataModel.isComplete) {
            validFlow.tryEmit(
                value = false
            )
            // Auth type and phone are captured now, so a later bindAuthType cannot change this
            // request.
            val currentAuthType: AuthTypeModel? = authType
            val safePhone: String = phone.orEmpty()
            with(authConfirmCodeInputDelegate) {
                confirmCodeUseCase.invoke(
                    CodeConfirmUseCase.CodeConfirmParams(
                        phone = safePhone,
                        code = dataModel.code
                    )
                ).onEach {
                    // The phone is sent with the VK provider only after the code confirmation
                    // emits; each emission starts its own send.
                    sendPhoneInteractor.sendPhone(
                        phone = safePhone,
                        provider = AuthVariantCodeModel.VK
                    ).onEach { state ->
                        PhoneStateCollector(
                            inputDelegate = this@with,
                            authType = currentAuthType
                        ).invoke(state)
                    }.catch(
                        ErrorFlowHandler(
                            inputDelegate = this@with
                        )
                    ).launchIn(scope)
                }.onStart {
                    // Progress is set and the parent notified before the confirm request starts,
                    // so the field shows loading at once.
                    requestState = RequestState.Progress()
                    parentListener?.onSuccess()
                }.catch(
                    VkCodeErrorCollector(
                        inputDelegate = this@with
                    )
                ).launchIn(scope)
            }
        }
    }

    /**
     * The stored model never holds the loading flag or error message; both are derived from
     * requestState on every emit.
     */
    fun setCodeFieldState(dataModel: CodeItemMapper.CodeFieldModel) {
        this.dataModel = dataModel
        with(authConfirmCodeInputDelegate) {
            codeInputFlow.tryEmit(
                value = codeItemMapper.toState(
                    model = dataModel.copy(
                        isLoading = requestState.isProgress(),
                        errorMessage = (requestState as? RequestState.Error)?.message
                    )
                )
            )
        }
    }
}
