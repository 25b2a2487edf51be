/*
 * Drives the enter-password screen from the shared sign-up data: attaching a view shows the saved
 * passwords and disables Continue. When the strong-password feature is on, it also subscribes to
 * debounced text changes. Each change that needs a check cancels any check in flight and starts a
 * new CheckPasswordCall. That call is built from the typed password plus the saved email,
 * password, birthday and first name, and its result is routed through subscribeSingle. The handle
 * of the running check lives in checkDisposable, which onDestroy releases.
 */
package com.vk.auth.enterpassword

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthFlow
import com.vk.core.extensions.plusAssign
import com.vk.rx.TextChangeEvent
import com.vk.superapp.api.contract.CheckPasswordCall
import com.vk.superapp.api.contract.CheckPasswordDtoMapper
import com.vk.superapp.bridges.SuperappBridges
import com.vk.toggle.anonymous.AnonymousToggles

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

internal class EnterPasswordPresenter : BaseAuthPresenter<EnterPasswordView>() {

    private val passwordRepository: PasswordInteractor = PasswordInteractor(signUpDataHolder)
    /**
     * The minimum length comes from the sign-up params when they carry one, else 8.
     */
    val minPasswordLength: Int = run {
        val authMetaInfo = signUpDataHolder.signUpParams
        authMetaInfo?.passwordMinLength ?: 8
    }

    private var checkDisposable: Disposable? = null
    /**
     * Starts as the entered password from the sign-up data, or "" when none was entered.
     * currentPassword starts from the same source.
     */
    var lastPassword: String = run {
        var password = signUpDataHolder.enteredPassword
        if (password == null) {
            password = ""
        }
        password
    }
    var isPasswordChecked: Boolean = false
    var currentPassword: String = signUpDataHolder.enteredPassword.orEmpty()

    override fun onDestroy() {
        super.onDestroy()
        // The running password check is held in checkDisposable, apart from the disposables
        // collection, so it is disposed here too.
        checkDisposable?.dispose()
    }

    override fun getFlowType(): AuthFlow.FlowType {
        return AuthFlow.FlowType.PASSWORD
    }

    override fun attachView(view: EnterPasswordView) {
        super.attachView(view)
        attachedView?.showPasswords(lastPassword, currentPassword)
        val sid = signUpDataHolder.sid
        if (sid != null) {
            val avatarUri = signUpDataHolder.avatarUri
            // a known sid requires the default flow handler
            flowHandler as AuthFlow.Handler.Default
        }
        if (AnonymousToggles.Feature.FEATURE_STRONG_PASSWORD.hasFeatureEnabled()) {
            // The 300 ms debounce means a burst of keystrokes yields one event carrying only the
            // final text, so at most one check starts per pause in typing.
            disposables += view.passwordChanges()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { o ->
                    val password = (o as TextChangeEvent).text.toString()
                    val disposable = checkDisposable
                    // A new check starts when the text differs from lastPassword or no check is
                    // still running. Identical text with a live check is ignored.
                    if (lastPassword != password || disposable == null || disposable.isDisposed) {
                        // Non-empty text starts a check and returns. Empty text skips the server
                        // call and tells the view the password was cleared.
                        if (!(password.length == 0)) {
                            if (checkDisposable != null) {
                                // The previous check is cancelled first, so only the latest text's
                                // result reaches the callbacks.
                                checkDisposable!!.dispose()
                            }
                            val passwordRepository = passwordRepository
                            val accountApi = SuperappBridges.getApi().account
                            val signUpModel = passwordRepository.signUpDataHolder
                            val savedPassword = signUpModel.password
                            val email = signUpModel.email
                            val birthday = signUpModel.birthday
                            // A null birthday is sent as null, not as a string.
                            val birthdayString = if (birthday != null) birthday.toString() else null
                            val name = signUpModel.firstName
                            this.checkDisposable = subscribeSingle(
                                Single.fromCallable(
                                    CheckPasswordCall(
                                        password,
                                        email,
                                        savedPassword,
                                        birthdayString,
                                        name
                                    )
                                ).g(CheckPasswordDtoMapper)
                                    .map(accountApi.accountMapper::mapToAccountCheckPasswordResponse),
                                ClearClickReference(this),
                                ApplyClickReference(this, 0),
                                null
                            )
                            return@subscribe
                        }
                        val view = attachedView ?: return@subscribe
                        view.onPasswordCleared()
                    }
                }
        }
        // Continue starts disabled on every attach, whatever passwords were just shown.
        view.setContinueEnabled(false)
    }

    class PasswordEqualityException : IllegalStateException()

    class PasswordIsTooShortException : IllegalStateException()
}
