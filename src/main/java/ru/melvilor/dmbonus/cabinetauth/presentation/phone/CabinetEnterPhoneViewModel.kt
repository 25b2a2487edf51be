/*
 * Runs the phone entry step of the cabinet sign-in, sign-up and change-phone flows, and exposes
 * the input field, suggestion, terms text, terms checkbox and subtitle as observable state for the
 * screen. start reads the screen mode, auth reason and current phone from the arguments and builds
 * the terms text with clickable annotated links. Each user edit goes through the text field
 * callbacks into enteredPhone and isPhoneValid, and then rebuilds the field state and the next
 * button. The primary action, the done key or the suggestion checks the number, then either
 * requests a call-me flow or sends a per-mode Rx request whose success goes to onNextStep and
 * whose failure goes to handleError. errorMessage is shared between handlers: it is set just
 * before updateInput reads it and is usually cleared right after, so the error shows for one
 * rebuild.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.phone

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Annotation
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.SmsTimer
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinetauth.presentation.BaseCabinetAuthViewModel
import ru.melvilor.dmbonus.cabinetauth.presentation.offer.AuthReasonBundleCompat
import ru.melvilor.dmbonus.cabinetauth.presentation.phone.model.TermsCheckboxModel
import ru.melvilor.dmbonus.domain.auth.ChangePhoneErrorResumer
import ru.melvilor.dmbonus.domain.auth.ChangePhoneInteractor
import ru.melvilor.dmbonus.domain.auth.LoginInteractor
import ru.melvilor.dmbonus.domain.auth.LogoutInteractor
import ru.melvilor.dmbonus.domain.auth.SocialLoginPhoneAction
import ru.melvilor.dmbonus.domain.auth.call.GetAuthPhoneCallInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.PhoneScreenState
import ru.melvilor.dmbonus.domain.usersapi.model.EditUserException
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.error.SendSmsCodeException
import ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.cabinet.CabinetInputSuggestItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.LinkTextUtils.LinkSpec
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.domain.extensions.toFlow
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class CabinetEnterPhoneViewModel(
        nav: Navigator,
        private val loginInteractor: LoginInteractor,
        private val changePhoneInteractor: ChangePhoneInteractor,
        private val smsTimer: SmsTimer,
        private val phoneFormatter: CabinetPhoneFormatter,
        private val logoutInteractor: LogoutInteractor,
        private val feature: FeatureFlags,
        private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
        resManager: ResourceManager,
        private val getAuthPhoneCallInteractor: GetAuthPhoneCallInteractor,
        private val buildConfigProvider: BuildConfigProvider,
        private val textFieldMaskRegex: TextFieldMaskRegex,
) : BaseCabinetAuthViewModel(nav, resManager) {

    /**
     * Null until start calls updateInput for the first time, and then replaced wholesale on every
     * rebuild.
     */
    private val _phoneState = MutableStateFlow<TextFieldItem.State?>(null)
    val phoneState = _phoneState.asStateFlow()

    val suggestState = MutableLiveData<CabinetInputSuggestItem.State>()

    val termsText = MutableLiveData<Spannable>()
    /**
     * Stays null when the build config flag is unset, because no checkbox is built in that case.
     */
    val termsState = MutableStateFlow<TermsCheckboxModel?>(null)

    val subtitle = MutableLiveData<String>()
    /**
     * Null until start finds a PhoneScreenState under ARG_STATE. exit and getTitle treat null the
     * same as LoginAndRegistration.
     */
    private var screenState: PhoneScreenState? = null

    private var isPhoneValid = false
    /**
     * Set to true in start when no checkbox is shown, so that only the phone then gates the next
     * button.
     */
    private var isTermsAccepted = false
    /**
     * Held as the full number with its country code, and compared in obtainChangedPhone with the
     * code plus enteredPhone.
     */
    private var currentPhone: String? = null

    private var sendPhoneDisposable: Disposable? = null
    private var exitDisposable: Disposable? = null

    /**
     * AfterEmailAndPassword carries data, so it is matched with is. The other modes are matched by
     * equality.
     */
    override fun getTitle() = when (screenState) {
        PhoneScreenState.LoginAndRegistration,
        PhoneScreenState.SocialLoginAndRegistration,
        null -> resManager.getString(R.string.cabinet_enter_phone_title)
        is PhoneScreenState.AfterEmailAndPassword -> resManager.getString(R.string.cabinet_enter_phone_after_email_title)
        PhoneScreenState.ChangePhoneNumber -> resManager.getString(R.string.cabinet_change_phone_title)
    }

    override fun onBackPressed() {
        exit()
    }

    override fun onPrimaryAction() {
        obtainChangedPhone()
    }

    /**
     * Login mode and the unset mode cancel the pending login, and social mode signs out of Google.
     * doOnEvent passes onExitError a null throwable on completion or the error on failure, so it
     * runs in both cases. Every other mode simply pops the screen.
     */
    private fun exit() {
        when {
            screenState == PhoneScreenState.LoginAndRegistration || screenState == null -> {
                safeSubscribe(::exitDisposable) {
                    loginInteractor.cancelLogin()
                            .applySchedulers()
                            .doOnEvent(::onExitError)
                            .subscribe()
                }
            }
            screenState == PhoneScreenState.SocialLoginAndRegistration -> {
                safeSubscribe(::exitDisposable) {
                    logoutInteractor.api.logoutGoogle()
                            .applySchedulers()
                            .doOnEvent(::onExitError)
                            .subscribe()
                }
            }
            else -> {
                navigator.pop()
            }
        }
    }

    /**
     * The flag is read only on first use and the result is reused afterwards.
     */
    private val authCallMeFlagLazy = lazy { feature.isEnabled(FeatureFlag.AuthorizationCallMeFeature) }

    private var errorMessage: String? = null

    private fun handleError(e: Throwable) {
        // Kotlin picks the first matching branch, so DeletedPhone and BlockedNetwork must stay
        // above the general Backend branch or they would get the generic SMS message.
        errorMessage = when (e) {
            is EditUserException.Conflict -> resManager.getString(R.string.cabinet_change_phone_conflict_message)
            is EditUserException.InvalidData -> resManager.getString(R.string.cabinet_change_phone_invalid_data_message)
            is SendSmsCodeException.Backend.DeletedPhone -> {
                // The two dialog branches return before the Idle reset and input rebuild below,
                // and errorMessage keeps its earlier value.
                navigator.showDeletedPhoneError()
                return
            }
            is SendSmsCodeException.Backend.BlockedNetwork -> {
                navigator.showErrorDialog(
                        resManager.getString(R.string.cabinet_auth_vpn_error_message),
                        resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                        false
                )
                return
            }
            is SendSmsCodeException.Backend -> resManager.getString(R.string.cabinet_main_2_sms_code_not_deliverable_error)
            else -> e.message ?: resManager.getString(R.string.general_toast_error)
        }
        // errorMessage is not cleared here, so this rebuild and any later ones show it until
        // resetState or another handler sets it back to null.
        setRequestState(RequestState.Idle)
        updateNextButton(isNextEnabled())
        updateInput()
    }

    private fun startProgress() {
        loadingLiveData.value = true
        loadingLiveData.value = null
        requestState = RequestState.Progress()
        updateNextButton(isNextEnabled())
        updateInput()
    }

    private var enteredPhone = ""

    /**
     * Builds a new field state from enteredPhone and errorMessage on each call. Callers set
     * errorMessage first and may clear it right after to get a one-time error.
     */
    private fun updateInput() {
        _phoneState.value = TextFieldItem.State(
                id = "phone_new_input",
                text = enteredPhone,
                onTextChange = { isComplete, extractedValue, _ ->
                    if (enteredPhone != extractedValue) {
                        // The equality check makes a repeated callback with the same extracted
                        // value do nothing, so calling updateInput from inside this callback
                        // cannot loop.
                        enteredPhone = extractedValue
                        isPhoneValid = isComplete
                        updateInput()
                        updateNextButton(isNextEnabled())
                    }
                },
                onDone = { obtainChangedPhone() },
                onValidityChange = { isValid ->
                    if (!isValid && !isPhoneValid) {
                        // An error is shown only while the number is still incomplete. It is
                        // nulled right after so that the next rebuild drops it.
                        errorMessage = resManager.getString(R.string.cabinet_main_2_recipient_phone_error)
                        updateInput()
                        errorMessage = null
                    } else if (isValid) {
                        // Rebuilding with errorMessage already null returns the field to the
                        // enabled style.
                        updateInput()
                    }
                },
                mask = TextFieldItem.Mask(
                        mask = textFieldMaskRegex.getPhoneMask(),
                        phonePrefix = textFieldMaskRegex.getPhoneCode(),
                        isPhone = true
                ),
                errorText = errorMessage,
                placeholder = resManager.getString(R.string.cabinet_enter_phone_hint),
                inputType = InputType.TYPE_CLASS_PHONE,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                icon = UikitR.drawable.ic_24_phone,
                state = if (errorMessage.isNullOrEmpty()) WidgetState.ENABLED else WidgetState.ERROR,
                isFieldFullWidth = true
        )
    }

    /**
     * The terms gate is always open when no checkbox is built, so only phone completeness matters
     * then.
     */
    private fun isNextEnabled(): Boolean {
        return isPhoneValid && isTermsAccepted
    }

    private fun obtainChangedPhone() {
        // Only phone completeness is checked here, not the terms. The done key and the suggestion
        // can therefore submit before the checkbox is ticked.
        if (isPhoneValid) {
            // Setting true and then null hands observers a single true and leaves no value behind.
            loadingLiveData.value = true
            loadingLiveData.value = null
            requestState = RequestState.Progress()
            updateNextButton(isNextEnabled())
            // For example, a phone code of "+7 " and an entry of "123" are trimmed and joined to
            // "+7123", which must equal CURRENT_PHONE exactly for the number to count as
            // unchanged.
            val isCurrentPhone = currentPhone == textFieldMaskRegex.getPhoneCode().trim() + enteredPhone
            if (isCurrentPhone) {
                errorMessage = resManager.getString(R.string.cabinet_main_2_change_phone_matching)
                resetState()
                errorMessage = null
            } else {
                // The call-me path never applies to ChangePhoneNumber, which always goes through
                // sendPhone.
                if (authCallMeFlagLazy.value && screenState != PhoneScreenState.ChangePhoneNumber) {
                    // onCompletion sits before catch, so it sees the upstream failure cause, and
                    // catch then handles that error so it does not escape viewModelScope. The
                    // collection is cancelled together with the scope.
                    getAuthPhoneCallInteractor.requestCall(GetAuthPhoneCallInteractor.Params(enteredPhone))
                            .toFlow()
                            .onEach { callRequestStatus -> onCallResult(callRequestStatus) }
                            .onCompletion { cause -> onCallCompleted(cause) }
                            .catch { cause -> onCallError(cause) }
                            .launchIn(viewModelScope)
                } else {
                    sendPhone()
                }
            }
        } else {
            // An incomplete number only gets the inline error, with no request made and the
            // request state left unchanged.
            errorMessage = resManager.getString(R.string.cabinet_main_2_recipient_phone_error)
            updateInput()
            errorMessage = null
        }
    }

    /**
     * The first three calls draw the default header, button and field while screenState is still
     * null. The header is redrawn once the mode is known.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {

        updateHeader()
        updateNextButton(isNextEnabled())
        updateInput()

        val termsText: CharSequence = if (BuildConfigUtils.isBuildConfigFlagSet(buildConfigProvider)) {
            resManager.getText(R.string.cabinet_terms_of_use_enter_phone_by)
        } else {
            resManager.getText(R.string.cabinet_terms_of_use)
        }
        val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
        val termsLinks = listOf(
                LinkSpec("public_offer", false, ::goToAgreement),
                LinkSpec("privacy_policy", true, ::gotoPrivacyPolicy),
                LinkSpec("personal_terms", false, ::gotoPersonalTerms),
                LinkSpec("content_terms", false, ::gotoContentTermsOfUse)
        )
        // Turn the annotated parts of the text into clickable links
        val termsSpanned = termsText as SpannedString
        // The cast requires the resource to carry markup, because a plain string resource would
        // throw ClassCastException here. A copy is made so that spans can be added while the
        // annotations are read from the original.
        val termsSpannable = SpannableString(termsSpanned)
        val termsAnnotations: Array<Annotation>? =
                termsSpanned.getSpans(0, termsText.length, Annotation::class.java)
        if (termsAnnotations != null) {
            // Each key is meant to match the value of an annotation in the resource text, and the
            // bool sets whether that link is bold.
            for (link in termsLinks) {
                LinkTextUtils.applyLink(
                        link.key, termsSpanned, termsSpannable, termsAnnotations, linkColor, link.isBold, link.onClick
                )
            }
        }
        this.termsText.value = termsSpannable

        if (BuildConfigUtils.isBuildConfigFlagSet(buildConfigProvider)) {
            val termsCheckboxText: CharSequence =
                    resManager.getText(R.string.cabinet_terms_of_use_enter_phone_checkbox_by)
            val checkboxLinkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
            val checkboxLinks = listOf(
                    LinkSpec("personal_data", true, ::gotoPersonalConfidential),
                    LinkSpec("personal_terms", false, ::gotoTermsOfUse)
            )
            val checkboxSpanned = termsCheckboxText as SpannedString
            val checkboxSpannable = SpannableString(checkboxSpanned)
            val checkboxAnnotations: Array<Annotation>? =
                    checkboxSpanned.getSpans(0, termsCheckboxText.length, Annotation::class.java)
            if (checkboxAnnotations != null) {
                for (link in checkboxLinks) {
                    LinkTextUtils.applyLink(
                            link.key, checkboxSpanned, checkboxSpannable, checkboxAnnotations, checkboxLinkColor,
                            link.isBold, link.onClick
                    )
                }
            }
            // The checkbox label is left empty, and the linked text travels next to it in the
            // model so it can keep its clickable spans.
            termsState.value = TermsCheckboxModel(
                    CheckBoxItem.State(
                            id = "terms_of_use_checkbox",
                            text = "",
                            gravity = Gravity.TOP,
                            onCheck = { isChecked -> onTermsChecked(isChecked) },
                    ),
                    checkboxSpannable
            )
        } else {
            // With no checkbox shown, the terms count as accepted.
            isTermsAccepted = true
        }

        (arguments.get("ARG_STATE") as? PhoneScreenState)?.let { state ->
            screenState = state
            updateHeader()
            // Only AfterEmailAndPassword supplies a suggestion. Any other mode, or a null
            // suggestPhone, sets suggestState to null.
            val suggestPhone: String? = (state as? PhoneScreenState.AfterEmailAndPassword)?.suggestPhone
            suggestState.value = suggestPhone?.let {
                // The chip shows the formatted number, but a tap passes on the raw suggestPhone.
                CabinetInputSuggestItem.State(
                        id = "phone_suggest",
                        title = resManager.getString(R.string.cabinet_enter_phone_suggest_title),
                        suggests = listOf(
                                CabinetInputSuggestItem.Suggest(
                                        text = phoneFormatter.format(it),
                                        onClick = { onSuggestClick(suggestPhone) }
                                )
                        )
                )
            }

            // Only the change-phone mode has a subtitle, and the other modes set it to null.
            val sub = when (state) {
                PhoneScreenState.ChangePhoneNumber -> resManager.getString(R.string.cabinet_change_phone_sub_title)
                PhoneScreenState.LoginAndRegistration,
                PhoneScreenState.SocialLoginAndRegistration,
                is PhoneScreenState.AfterEmailAndPassword -> null
            }
            subtitle.value = sub
        }

        // On API 33 and above the compat helper is used. Older versions fall back to the untyped
        // getParcelable with a safe cast, which gives null for a wrong type.
        val authReason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AuthReasonBundleCompat.getAuthReason(arguments) as AuthorizationReason?
        } else {
            arguments.getParcelable<Parcelable>("AUTH_REASON") as? AuthorizationReason
        }

        // The reason is stored only when one was passed, so an earlier stored value is not
        // cleared.
        if (authReason != null) {
            loginInteractor.authRepository.setAuthReason(authReason)
        }

        // Absent means null, and then the unchanged-number check in obtainChangedPhone can never
        // match.
        currentPhone = arguments.getString("CURRENT_PHONE")
    }

    private fun sendPhone() {
        // The else branch covers both null and AfterEmailAndPassword, which send an SMS code the
        // same way login does.
        val sendPhoneCompletable = when (screenState) {
            PhoneScreenState.LoginAndRegistration -> loginInteractor.requestSmsCode(enteredPhone)
            PhoneScreenState.ChangePhoneNumber -> {
                // The number is stored before the request goes out, and failures are routed
                // through ChangePhoneErrorResumer with that same number.
                enteredPhone.let { phone ->
                    changePhoneInteractor.phoneStorage.setPhoneNumber(phone)
                    changePhoneInteractor.requestPhoneChange(phone)
                            .onErrorResumeNext(ChangePhoneErrorResumer(changePhoneInteractor, phone))
                }
            }
            PhoneScreenState.SocialLoginAndRegistration -> {
                val phone = enteredPhone
                io.reactivex.rxjava3.internal.operators.completable.g(SocialLoginPhoneAction(loginInteractor, phone))
                        .andThen(loginInteractor.authApi.verifyPhoneForSocial(phone))
            }
            else -> loginInteractor.requestSmsCode(enteredPhone)
        }
        // Success moves on through onNextStep. Any error ends up in handleError, which picks the
        // message or dialog.
        safeSubscribe(::sendPhoneDisposable) {
            sendPhoneCompletable
                    .applySchedulers()
                    .subscribe(::onNextStep, ::handleError)
        }
    }

    /**
     * The field is rebuilt with the current message before it is cleared, so a message set just
     * before this call shows once.
     */
    private fun resetState() {
        setRequestState(RequestState.Idle)
        updateNextButton(isNextEnabled())
        updateInput()
        errorMessage = null
    }

}
