/*
 * Drives the SMS code confirmation screen through nullable StateFlows for the app bar, code field,
 * subtitle, resend/timer row and progress, all of which start empty except progress, which starts
 * true. start() first resolves the phone number and builds the subtitle and, except for
 * SilentAuthorization, a 60-second resend timer model. It then publishes the app bar and code
 * field and starts the timer. Each code entry returns through fieldModel's onComplete callback,
 * which re-renders the field and, once the code is complete, hands it to the text field delegate
 * for verification. Resend and timer emissions from the control delegate are merged into
 * recyclerItemFlow.
 */
package ru.melvilor.dmbonus.authorization.presentation.sms

import android.app.Application
import android.view.Gravity
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.authorization.phone.PhoneRequestCurrentInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationTypeModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.authorization.presentation.delegate.ResendTimerDelegate
import ru.melvilor.dmbonus.authorization.presentation.mapper.AuthAppBarItemMapper
import ru.melvilor.dmbonus.authorization.presentation.sms.delegate.AuthConfirmSmsControlDelegate
import ru.melvilor.dmbonus.authorization.presentation.sms.delegate.AuthConfirmSmsTextFieldDelegate
import ru.melvilor.dmbonus.authorization.presentation.sms.mapper.AuthConfirmSmsSubtitleTextItemMapper
import ru.melvilor.dmbonus.authorization.presentation.sms.mapper.AuthConfirmSmsTextFieldItemMapper
import ru.melvilor.dmbonus.ext.withCountryCode
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class AuthConfirmSmsViewModel(
    exchanger: Exchanger,
    private val phoneRequestCurrentInteractor: PhoneRequestCurrentInteractor,
    private val authConfirmSmsTextFieldDelegate: AuthConfirmSmsTextFieldDelegate,
    private val authConfirmSmsControlDelegate: AuthConfirmSmsControlDelegate,
    private val authAppBarItemMapper: AuthAppBarItemMapper,
    private val authConfirmSmsSubtitleTextItemMapper: AuthConfirmSmsSubtitleTextItemMapper,
    application: Application,
    private val navigation: Navigator,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(), BlocksHost.BannerView {

    /**
     * Stays null until prepareSubtitle has run inside start's coroutine.
     */
    var phone: String? = null

    private val appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBarFlow: StateFlow<AppBarItem.State.Icons?> = appBarState.asStateFlow()

    private val codeFieldState = MutableStateFlow<TextFieldCodeItem.State?>(null)
    val codeFieldFlow: StateFlow<TextFieldCodeItem.State?> = codeFieldState.asStateFlow()

    private val subtitleState = MutableStateFlow<DmTextItem.State?>(null)
    val subtitleFlow: StateFlow<DmTextItem.State?> = subtitleState.asStateFlow()

    private val recyclerItemState = MutableStateFlow<RecyclerItem?>(null)
    val recyclerItemFlow: StateFlow<RecyclerItem?> = recyclerItemState.asStateFlow()

    private val progressState = MutableStateFlow<Boolean?>(true)
    val progressFlow: StateFlow<Boolean?> = progressState.asStateFlow()

    /**
     * Holds the latest entered field data, which updateView re-renders from; onComplete routes
     * every field callback into updateAndCheckCodeField.
     */
    var fieldModel = AuthConfirmSmsTextFieldItemMapper.DataModel(
        onComplete = ::updateAndCheckCodeField
    )

    init {
        // Initializers and init blocks run in textual order, so the delegates are initialized
        // before authorizationType is read and before the next block collects from delegateScope.
        initDelegates(authConfirmSmsTextFieldDelegate, authConfirmSmsControlDelegate)
    }

    /**
     * A null entry yields null, while a non-null value of another type makes the cast throw during
     * construction.
     */
    val authorizationType = exchanger.get("ARG_STATE") as AuthorizationTypeModel?

    init {
        // Nulls are filtered out, so this collection never clears the row; only start() resets it.
        // The collection lives in the control delegate's scope, not in viewModelScope.
        merge(authConfirmSmsControlDelegate.resendFlow, authConfirmSmsControlDelegate.timerDelegate.timerFlow)
            .filterNotNull()
            .onEach { recyclerItemState.value = it }
            .launchIn(authConfirmSmsControlDelegate.delegateScope)

        // Start listening for the incoming SMS with the code
        SmsRetriever.getClient(application).startSmsRetriever()
    }

    private suspend fun prepareSubtitle() {
        // ChangeNumber already carries the number, which is prefixed with country code "7"; every
        // other type, including a null type, asks the interactor.
        val phone = when (val type = authorizationType) {
            is AuthorizationTypeModel.ChangeNumber -> {
                type.phone.withCountryCode("7")
            }
            else -> {
                // Suspends until the interactor's first emission and takes its data, which may be
                // null.
                phoneRequestCurrentInteractor(Unit).map { it.data }.first()
            }
        }

        this.phone = phone

        // With a null phone, neither the subtitle nor the timer model is set.
        phone?.let { currentPhone ->
            subtitleState.value = authConfirmSmsSubtitleTextItemMapper(currentPhone)

            // Silent authorization gets no resend timer, so timerDelegate keeps whatever model it
            // already had.
            if (authorizationType !is AuthorizationTypeModel.SilentAuthorization) {
                val phoneModel = ResendTimerDelegate.Model(
                    phone = currentPhone,
                    timer = 60,
                    resend = authConfirmSmsControlDelegate.resendTitle,
                    before = authConfirmSmsControlDelegate.resendPrefix,
                    gravity = Gravity.START,
                    paddingTop = Dimens2.smallPadding,
                    onClick = {
                        authConfirmSmsControlDelegate.onResendClick(authorizationType, currentPhone)
                    }
                )

                // The same instance goes to both fields of the control delegate.
                authConfirmSmsControlDelegate.timerDelegate.model = phoneModel
                authConfirmSmsControlDelegate.lastModel = phoneModel
            }
        }
    }

    fun updateCodeField(t: AuthConfirmSmsTextFieldItemMapper.DataModel) {
        fieldModel = t

        // Keeps the entered data but overlays the delegate's current error and progress flags, so
        // the rendered field reflects verification status rather than the caller's values.
        val model = t.copy(
            isError = authConfirmSmsTextFieldDelegate.fieldStatus.isError,
            isProgress = authConfirmSmsTextFieldDelegate.fieldStatus.isProgress,
        )

        codeFieldState.value = authConfirmSmsTextFieldDelegate.itemMapper.map(model)
    }

    private fun updateAndCheckCodeField(model: AuthConfirmSmsTextFieldItemMapper.DataModel) {
        updateCodeField(model)
        // Verification runs only with a known authorization type; phone falls back through orEmpty
        // when still null.
        if (model.isCompleted) {
            progressState.value = false
            progressState.value = null

            authorizationType?.let { type ->
                authConfirmSmsTextFieldDelegate.verifyCode(type = type, phone = phone.orEmpty(), code = model.code)
            }
        }
    }

    override fun updateView() {
        updateCodeField(fieldModel)
    }

    override fun reload() {
        //do nothing
    }

    override fun start() {
        super.start()
        // prepareSubtitle runs first so that phone and the timer model are set before the code
        // field is shown and startTimer is called.
        viewModelScope.launch {
            prepareSubtitle()

            appBarState.value = authAppBarItemMapper.map(
                resManager.getString(R.string.cabinet_sms_code_title),
                { navigation.pop() }
            )
            updateCodeField(fieldModel)

            // Clears any earlier resend or timer row before startTimer begins emitting into the
            // merged flow.
            recyclerItemState.value = null

            authConfirmSmsControlDelegate.timerDelegate.startTimer()
        }
    }

}
