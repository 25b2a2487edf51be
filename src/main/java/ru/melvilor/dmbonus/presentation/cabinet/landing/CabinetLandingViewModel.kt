/*
 * Drives the cabinet landing screen through LiveData for the phone and Google sign-in buttons, an
 * action button, the user's location and a terms-of-use text with one colored, tappable part. The
 * init block builds the terms text and both sign-in button states; start() later fills in the
 * location and the action button. Google sign-in first registers a result handler with the
 * exchanger under "ACTIVITY_FOR_RESULT" and then opens the sign-in intent. That handler sends the
 * returned account's ID token to a social login, and the resulting status picks the next screen.
 * VK results arrive through vkCallback, which the screen must attach with startVkCallback and
 * detach with stopVkCallback.
 */
package ru.melvilor.dmbonus.presentation.cabinet.landing

import android.content.Intent
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import gy.LoginInteractor
import gy.LogoutInteractor

import jj.AuthListener
import jj.VkSdk

import kz.LocationRepository

import pi.AuthResult

import pv.Disposable

import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.PhoneScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialAuthType
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialStep
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

import w20.defaultPadding

import yd.applyCompletable
import ru.melvilor.dmbonus.ext.applySchedulers

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import hw.subscribeWith
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.ContextColors
import n20.SocialAuthStore

class CabinetLandingViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val locationRepository: LocationRepository,
    val dmPreferences: AppPreferences,
    private val exchanger: Exchanger,
    private val loginInteractor: LoginInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val analytics: Analytics
) : BaseViewModel() {

    companion object {
        // Status code returned when the user backs out of the Google sign-in screen
        private const val GOOGLE_BACK_CODE = 12501
    }

    /**
     * Holds the Google social-login subscription; handleSignInResult passes it to safeSubscribe as
     * a property reference.
     */
    private var socialDisposable: Disposable? = null

    /**
     * vkCallback posts its user-creation navigation through this handler, so that step runs on the
     * main looper.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts as an empty string, so observers get a value before start() reads the location
     * repository.
     */
    private val _userLocation = MutableLiveData("")
    private val _authPhone = MutableLiveData<BigButtItem.State>()
    private val _authGoogle = MutableLiveData<BigButtItem.State>()
    private val _actionButtonState = MutableLiveData<BigButtItem.State>()
    private val _authOfferText = MutableLiveData<Spannable>()

    /**
     * initTermsOfUse runs first. Both sign-in button states are set synchronously here, so they
     * exist as soon as the view model is built, before start().
     */
    init {
        initTermsOfUse()

        _authPhone.value = BigButtItem.State(
            drawableStart = R.drawable.ic_phone_black_22,
            text = app.getString(R.string.auth_phone_btn_text),
            bgColorInt = BigButtItem.LIGHT_BLUE_COLOR,
            textColorInt = BigButtItem.BLUE_COLOR,
            textSize = 18f,
            onClick = { gotoLogin() }
        )

        _authGoogle.value = BigButtItem.State(
            drawableStart = ru.melvilor.dmbonus.zoo.R.drawable.googleg_standard_color_18,
            text = app.getString(ru.melvilor.dmbonus.zoo.R.string.auth_google_btn_text),
            textColorInt = BigButtItem.BLUE_COLOR,
            bgColorInt = BigButtItem.LIGHT_BLUE_COLOR,
            textSize = 18f,
            onClick = { launhGoogle() }
        )
    }

    /**
     * Each call makes a new span, and tapping it opens the terms-of-use page.
     */
    private fun createClickableSpanForTermsOfUse() = object : ClickableSpan() {
        override fun onClick(widget: View) {
            gotoTermsOfUse()
        }

        // Keeps the text paint untouched, so the link gets no underline
        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * Shared by the phone button and the action button. The null state differs from the Google
     * Progress branch, which passes SocialLoginAndRegistration.
     */
    private fun gotoLogin() {
        nav.openEnterPhone(AuthorizationReason.Cabinet, null)
    }

    private fun gotoTermsOfUse() {
        nav.openUrl("https://shop.example/pdn_lk", app)
    }

    val authPhone: LiveData<BigButtItem.State>
        get() = _authPhone

    val authGoogle: LiveData<BigButtItem.State>
        get() = _authGoogle

    val userLocation: LiveData<String>
        get() = _userLocation

    val actionButtonState: LiveData<BigButtItem.State>
        get() = _actionButtonState

    val authOfferText: LiveData<Spannable>
        get() = _authOfferText

    /**
     * Reads the outcome from the shared SocialAuthStore.status, not from authResult.
     */
    private val vkCallback = object : AuthListener {
        override fun onAuth(authResult: AuthResult) {
            super.onAuth(authResult)
            when (SocialAuthStore.status) {
                is AuthBySocialStatus.UserCreation -> handler.post {
                    loginInteractor.authReason.set(AuthorizationReason.Cabinet)
                    nav.openSmsCode(SmsConfirmationScreenState.SocialAuth)
                }
                is AuthBySocialStatus.Success -> Unit
                is AuthBySocialStatus.Unknown -> { nav.showMessage(app.getString(R.string.general_toast_error)) }
                else -> Unit
            }
            // Clears the shared status after every callback, so a stale value cannot drive the
            // next one. The posted UserCreation block does not read the status, so clearing it
            // before that block runs is harmless.
            SocialAuthStore.status = null
        }
        override fun onAnotherWayToLogin() {}
        override fun onCancelEnterPassword() {}
    }

    /**
     * getResult throws ApiException when sign-in failed. The finally block unregisters the result
     * handler in every outcome, so each launhGoogle registration serves one result.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            safeSubscribe(::socialDisposable) {
                // Sends the ID token as the TOKEN step. On success, Progress opens phone entry for
                // social login and registration, and DeletedAccount opens the deleted-account
                // screen. Success and other statuses do nothing, and any error shows a message.
                loginInteractor.loginBySocial(account.idToken, SocialAuthType.GOOGLE, step = SocialStep.TOKEN)
                    .applySchedulers()
                    .subscribeWith(
                        onError = { error ->
                            error.stackTrace
                            nav.showMessage(app.getString(R.string.error_button_text), true)
                        },
                        onSuccess = { status ->
                            when (status) {
                                is AuthBySocialStatus.Progress -> nav.openEnterPhone(AuthorizationReason.Cabinet, PhoneScreenState.SocialLoginAndRegistration)
                                is AuthBySocialStatus.Success -> {}
                                is AuthBySocialStatus.Error.DeletedAccount -> nav.openDeletedAccount()
                                else -> {}
                            }
                        }
                    )
            }
        } catch (e: ApiException) {
            // Signs out of Google after a failed sign-in, without waiting for the result.
            safeSubscribe { logoutInteractor.logoutGoogle().applyCompletable().subscribe() }
            // Status code 12501 shows nothing, and any other code shows the error message.
            if (e.status.statusCode != GOOGLE_BACK_CODE) {
                nav.showMessage(app.getString(R.string.error_button_text), true)
            }
            "signInResignInResultsult:failed code=" + e.status.statusCode
        } finally {
            exchanger.unregister("ACTIVITY_FOR_RESULT")
        }
    }

    private fun initTermsOfUse() {
        val text: String = app.getString(R.string.cabinet_login_terms_of_use)
        val clickable = app.getString(R.string.cabinet_login_terms_of_use_clickable)

        val startClickable = text.indexOf(clickable)
        val endClickable = startClickable + clickable.length

        // This local one-argument overload applies the fixed range with INCLUSIVE_INCLUSIVE flags.
        // The four-argument call inside it resolves to SpannableString's own setSpan.
        fun SpannableString.setSpan(span: Any) {
            setSpan(span, startClickable, endClickable, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        _authOfferText.value = SpannableString(text).apply {
            setSpan(ForegroundColorSpan(ContextColors.getColor(app, ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue)))
            setSpan(createClickableSpanForTermsOfUse())
        }
    }

    /**
     * Analytics records whether Google is enabled. The result handler is registered before the
     * intent opens, so it is in place when the result comes back.
     */
    private fun launhGoogle() {
        analytics.trackSocialLogin(loginInteractor.isGoogleEnabled(), SocialAuthType.GOOGLE.name.lowercase())
        exchanger.register("ACTIVITY_FOR_RESULT") {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(it as Intent?))
        }
        nav.openIntent(loginInteractor.googleSignInIntent())
    }

    private fun setActionButtonState() {
        _actionButtonState.value = BigButtItem.State(
            text = app.getString(R.string.cabinet_landing_action_button),
            margins = defaultPadding,
            textSize = 20f,
            onClick = { gotoLogin() }
        )
    }

    private fun setLocation() {
        _userLocation.value = locationRepository.currentLocation()
    }

    /**
     * Each call refreshes the location and rebuilds the action button.
     */
    override fun start() {
        setLocation()
        setActionButtonState()
    }

    fun gotoLocation() {
        nav.openLocationPicker()
    }

    /**
     * Pair each call with stopVkCallback, so VkSdk keeps no listener for this view model after the
     * screen stops.
     */
    fun startVkCallback() {
        VkSdk.addCallback(vkCallback)
    }

    fun stopVkCallback() {
        VkSdk.removeCallback(vkCallback)
    }

    /**
     * Only records the VK tap and whether VK is enabled; it does not start sign-in.
     */
    fun analyticsClick() {
        analytics.trackSocialLogin(loginInteractor.isVkEnabled(), SocialAuthType.VK.name.lowercase())
    }
}
