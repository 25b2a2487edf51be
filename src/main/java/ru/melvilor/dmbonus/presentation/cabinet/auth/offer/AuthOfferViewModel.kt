/*
 * Drives the login-offer screen by publishing LiveData for the toolbar, the phone and Google
 * buttons, the reason text and a reason index, and a terms-of-use text with a clickable span.
 * start must run before anything reads reason, because the phone button, back press and both
 * social result paths use it. Google sign-in leaves through nav.launchForResult and comes back
 * through the exchanger key registered just before launch, which is dropped after each result. VK
 * results arrive through a listener added to VkSdk.listeners at construction and removed in
 * onCleared, and each result is routed by the status held in AuthStatusHolder, which is then reset
 * to null.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.offer

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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

import ru.melvilor.dmbonus.preferences.AppPreferences

import interactor.LoginInteractor
import interactor.LogoutInteractor

import ru.melvilor.dmbonus.exchanger.Exchanger

import ru.melvilor.dmbonus.nav.Navigator

import vk.VkAuthListener
import vk.VkSdk

import vkauth.AuthResult

import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.domain.cabinet.auth.phone.PhoneScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialAuthType
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialStep
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

import ru.melvilor.dmbonus.utils.DesignTokens

import rxutil.withCompletableSchedulers
import rxutil.withSchedulers

import ru.melvilor.dmbonus.analytics.Analytics

import authstatus.AuthStatusHolder

class AuthOfferViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    val dmPreferences: AppPreferences,
    private val loginInteractor: LoginInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val authNavigation: AuthNavigation,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Set only in start, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var reason: AuthorizationReason

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val _authPhone = MutableLiveData<BigButtItem.State>()
    val authPhone: LiveData<BigButtItem.State> = _authPhone
    private val _authGoogle = MutableLiveData<BigButtItem.State>()
    val authGoogle: LiveData<BigButtItem.State> = _authGoogle

    private val _textState = MutableLiveData<String>()
    val textState: LiveData<String> = _textState

    private val _reasonState = MutableLiveData<Int>()
    val reasonState: LiveData<Int> = _reasonState

    private val _authOfferText = MutableLiveData<Spannable>()
    val authOfferText: LiveData<Spannable> = _authOfferText

    override fun onCleared() {
        super.onCleared()
        // Removing the listener stops VkSdk.listeners from holding this ViewModel after it is
        // cleared.
        VkSdk.listeners.remove(vkCallback)
    }

    private val vkCallback: VkAuthListener = object : VkAuthListener {
        override fun onAuth(authResult: AuthResult) {
            super.onAuth(authResult)
            val status = AuthStatusHolder.status
            if (status is AuthBySocialStatus.UserCreation) {
                // Only this branch is posted to the main looper; the Success and Unknown branches
                // run on whatever thread delivered onAuth.
                handler.post {
                    loginInteractor.pendingReason.set(reason)
                    nav.openSmsCode(SmsConfirmationScreenState.SocialAuth)
                }
            } else if (status is AuthBySocialStatus.Success) {
                authNavigation.finishAuthorization(reason)
            } else if (status is AuthBySocialStatus.Unknown) {
                nav.showMessage(app.getString(R.string.general_toast_error))
            }
            // Cleared after every result, including statuses no branch handles, so a later onAuth
            // does not act on a stale status.
            AuthStatusHolder.status = null
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        _textState.value = arguments.getString("REASON_TEXT")
        // A missing AUTH_REASON, or one that is not an AuthorizationReason, falls back to Cabinet.
        reason = arguments.getParcelable<Parcelable>("AUTH_REASON") as? AuthorizationReason
            ?: AuthorizationReason.Cabinet
        // The when has no else branch, so every AuthorizationReason subtype must be listed. For
        // example, Checkout gives 0, Chat gives 1 and GiftCard gives 4.
        _reasonState.value = when (reason) {
            is AuthorizationReason.BasketList,
            is AuthorizationReason.BasketRecipient,
            is AuthorizationReason.Checkout,
            -> 0

            is AuthorizationReason.Cabinet,
            is AuthorizationReason.BasketSuccessPage,
            is AuthorizationReason.Chat,
            is AuthorizationReason.MyOrders,
            is AuthorizationReason.OrderStatus,
            is AuthorizationReason.Services,
            is AuthorizationReason.StoreServicesTake,
            -> 1

            is AuthorizationReason.BonusQuest -> 2
            is AuthorizationReason.MainScreenBonusCard -> 3
            is AuthorizationReason.GiftCard -> 4
        }
        // BonusQuest gets no phone button, so observers of authPhone receive null and must handle
        // it.
        if (reason != AuthorizationReason.BonusQuest) {
            _authPhone.value = BigButtItem.State(
                text = app.getString(R.string.auth_phone_btn_text),
                textSize = 18f,
                textColor = BigButtItem.BLUE_COLOR,
                background = BigButtItem.LIGHT_BLUE_COLOR,
                padding = DesignTokens.defaultPadding,
                drawableLeftRes = R.drawable.ic_phone_black_22,
                onClickListener = {
                    nav.openAuthByPhone(reason)
                }
            )
        } else {
            _authPhone.value = null
        }
    }

    fun startVkCallback() {
        // Re-adds the listener after stopVkCallback has removed it; onCleared removes it in any
        // case.
        VkSdk.listeners.add(vkCallback)
    }

    fun stopVkCallback() {
        VkSdk.listeners.remove(vkCallback)
    }

    /**
     * Bound to the main looper, so posted blocks run on the UI thread.
     */
    @Suppress("DEPRECATION")
    private val handler: Handler = Handler(Looper.getMainLooper())

    private fun createClickableSpanForTermsOfUse(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoTermsOfUse()
            }

            /**
             * Leaving the paint unchanged skips ClickableSpan's default underline and link colour,
             * so the colour comes only from the ForegroundColorSpan set on the same range.
             */
            override fun updateDrawState(ds: TextPaint) {
                // don't highlight the link
            }
        }
    }

    private fun gotoTermsOfUse() {
        nav.openUrl("https://bonus.store.example/pdn_lk", app)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, which sends control to the catch
            // block.
            val account = completedTask.getResult(ApiException::class.java)
            account.apply {
                disposableOwner {
                    // The token exchange is routed by status: Success ends authorization, Progress
                    // opens phone entry in social login mode, and a deleted account returns to the
                    // offer screen with a cleared stack. Any other status does nothing in that
                    // block.
                    loginInteractor.authBySocial(h, type = SocialAuthType.GOOGLE, step = SocialStep.TOKEN)
                        .withSchedulers()
                        .m { status ->
                            if (status is AuthBySocialStatus.Success) {
                                authNavigation.finishAuthorization(reason)
                            } else if (status is AuthBySocialStatus.Progress) {
                                nav.openEnterPhone(reason, PhoneScreenState.SocialLoginAndRegistration)
                            } else if (status is AuthBySocialStatus.Error.DeletedAccount) {
                                // Pops back to the global offer destination without removing it,
                                // then calls navigateClearTop.
                                nav.popToDestination(ru.melvilor.dmbonus.zoo.R.id.global_auth_offer, false)
                                nav.navigateClearTop()
                            }
                        }.j {
                            nav.showErrorDialog(app.getString(R.string.error_button_text), true)
                        }.y()
                }
            }
        } catch (e: ApiException) {
            // On any sign-in failure the Google session is logged out before deciding whether to
            // show a dialog.
            disposableOwner {
                logoutInteractor.logoutGoogle().withCompletableSchedulers().p()
            }
            "signInResignInResultsult:failed code=" + e.statusCode
            // A status code equal to GOOGLE_BACK_CODE, 12501, closes without a dialog; every other
            // code shows the generic error dialog.
            if (e.statusCode != GOOGLE_BACK_CODE) {
                nav.showErrorDialog(app.getString(R.string.error_button_text), true)
            }
        } finally {
            // Runs on both success and failure, so the next launhGoogle registers the key afresh.
            exchanger.unregister("ACTIVITY_FOR_RESULT")
        }
    }

    private fun initTermsOfUse() {
        val wholeText = app.getString(R.string.cabinet_login_terms_of_use)
        val contextColorLink = j3.a_2.b(app, ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue)
        val termsOfUseText = app.getString(R.string.cabinet_login_terms_of_use_clickable)
        // The clickable phrase must occur in the whole text, because indexOf returns -1 otherwise
        // and setSpan rejects a negative start. For example, a 12-character phrase found at index
        // 30 gets spans from 30 to 42.
        val startIndex = wholeText.indexOf(termsOfUseText)
        val endIndex = startIndex + termsOfUseText.length
        _authOfferText.value = SpannableString(wholeText).apply {
            applySpan(startIndex, endIndex, ForegroundColorSpan(contextColorLink))
            applySpan(startIndex, endIndex, createClickableSpanForTermsOfUse())
        }
    }

    private fun SpannableString.applySpan(startIndex: Int, endIndex: Int, any: Any) {
        // Both the colour span and the click span go through here, so they share the same range
        // and flags.
        setSpan(any, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    private fun launhGoogle() {
        analytics.socialAuthClick(this.loginInteractor.isGoogleLinked(), SocialAuthType.GOOGLE.name.lowercase())
        // Registered before the launch so the result has a receiver; handleSignInResult
        // unregisters it afterwards.
        exchanger.register("ACTIVITY_FOR_RESULT") { handleGoogleResult(it) }
        nav.launchForResult(loginInteractor.googleSignInIntent())
    }

    private fun handleGoogleResult(o: Any?) {
        // The result is cast to Intent?, so a null result reaches GoogleSignIn as null, while any
        // non-Intent object throws ClassCastException.
        val task = GoogleSignIn.getSignedInAccountFromIntent(o as Intent?)
        handleSignInResult(task)
    }

    /**
     * VK Auth
     * */
    fun analyticsClick() {
        // Only logs the click along with whether VK is already linked; the VK login itself is not
        // started here.
        analytics.socialAuthClick(loginInteractor.isVkLinked(), SocialAuthType.VK.name.lowercase())
    }

    init {
        // Property initializers declared above run first, so vkCallback and handler already exist
        // when the listener is added.
        VkSdk.listeners.add(vkCallback)
        initTermsOfUse()
        _toolbarState.value = DmToolbar.asJustBack {
            backPress()
        }
        _authGoogle.value = BigButtItem.State(
            text = app.getString(ru.melvilor.dmbonus.zoo.R.string.auth_google_btn_text),
            textSize = 18f,
            textColor = BigButtItem.BLUE_COLOR,
            background = BigButtItem.LIGHT_BLUE_COLOR,
            drawableLeftRes = ru.melvilor.dmbonus.zoo.R.drawable.googleg_standard_color_18,
            onClickListener = {
                launhGoogle()
            }
        )
    }

    fun backPress() {
        // Reads reason, so it needs start to have run. For MyOrders the orders screen is opened
        // after the pop.
        nav.pop()
        if (reason is AuthorizationReason.MyOrders) {
            nav.openMyOrders()
        }
    }

    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    companion object {
        /**
         * Compared against ApiException.statusCode in handleSignInResult.
         */
        private const val GOOGLE_BACK_CODE = 12501
    }
}
