/*
 * Drives a screen that offers to create a new bonus card or to say the user already has one. The
 * constructor publishes toolbar and button state as LiveData, and start then reads the
 * authorization mode from the arguments. A click on the create button picks plain or social user
 * creation by that mode. The request shows progress until it ends, and its result leads to a
 * success message with finished authorization, an error screen or a general error message.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.bonus.fork

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import gy.LoginInteractor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.domain.cabinet.auth.create.UserCreationResult
import ru.melvilor.dmbonus.model.domain.cabinet.auth.sms.SmsConfirmationScreenState
import ru.melvilor.dmbonus.model.domain.cabinet.auth.social.AuthBySocialStatus
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialStep
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cabinet.auth.AuthNavigation
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DesignTokens
import yd.toSingle

/**
 * View model of create/find bonus card screen
 *
 * @param app app
 * @param nav navigation
 * @param loginInteractor login interactor
 */
class CabinetBonusCardForkViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val loginInteractor: LoginInteractor,
    private val authNavigation: AuthNavigation
) : BaseViewModel() {

    /**
     * Shared by both creation paths, so plain and social requests are handed to safeSubscribe
     * under the same holder.
     */
    private var createUserDisposable: Disposable? = null

    private val _toolbarState: MutableLiveData<DmToolbar.ToolbarState> = MutableLiveData()
    private val _createBtnState: MutableLiveData<BigButtItem.State> = MutableLiveData()
    private val _requestState = MutableLiveData<RequestState>()

    /**
     * Defaults to Auth, so plain creation is used unless start supplies another state.
     */
    private var state: SmsConfirmationScreenState = SmsConfirmationScreenState.Auth

    /**
     * Runs before start, so the button is built before state is known; its click lambda reads
     * state only when tapped.
     */
    init {
        generateToolbarState()
        generateCreateBtnState()
    }

    fun getCreateBtnState(): LiveData<BigButtItem.State> {
        return _createBtnState
    }

    fun getRequestState(): LiveData<RequestState> {
        return _requestState
    }

    fun getToolbarState(): LiveData<DmToolbar.ToolbarState> {
        return _toolbarState
    }

    /**
     * Открыть "уже есть карта"
     */
    fun onBonusCardExists() {
        nav.showBonusCardExists(state)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key or a value of another type leaves state unchanged.
        arguments["ARG_STATE"]?.let {
            if (it is SmsConfirmationScreenState) {
                state = it
            }
        }
    }

    private fun createBonusCard() {
        // The method reference resolves to the handleUserCreationResult overload whose parameter
        // matches the element type of this stream.
        safeSubscribe(::createUserDisposable) {
            loginInteractor.createUser()
                .toSingle()
                .doOnSubscribe {
                    _requestState.value = RequestState.Progress()
                }
                .doFinally {
                    // doFinally runs after success, after error and on disposal, so the progress
                    // indicator is cleared in every case.
                    _requestState.value = RequestState.Idle
                }
                .subscribeBy(
                    onSuccess = ::handleUserCreationResult,
                    onError = { showGeneralError() }
                )
        }
    }

    private fun createSocialBonusCard() {
        safeSubscribe(::createUserDisposable) {
            // Uses the "new" type with the REGISTER step, and its result goes to the
            // AuthBySocialStatus overload.
            loginInteractor.createSocialUser(type = "new", step = SocialStep.REGISTER)
                .toSingle()
                .doOnSubscribe {
                    _requestState.value = RequestState.Progress()
                }
                .doFinally {
                    _requestState.value = RequestState.Idle
                }
                .subscribeBy(
                    onSuccess = ::handleUserCreationResult,
                    onError = { showGeneralError() }
                )
        }
    }

    /**
     * Заполняем стейты тулбара
     */
    private fun generateToolbarState() {
        _toolbarState.value = DmToolbar.asJustBack { nav.pop() }
    }

    /**
     * Заполняем состояние кнопки
     */
    private fun generateCreateBtnState() {
        // The title comes from resources through the Application, so no Activity context is held.
        _createBtnState.value = BigButtItem.State(
            title = app.getString(R.string.cabinet_bonus_card_fork_create_text),
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = DesignTokens.textColor,
            onItemClicked = { onNewBonusCard() }
        )
    }

    private fun onNewBonusCard() {
        // Only SocialAuth takes the social path; Auth and any other state create a plain user.
        if (state == SmsConfirmationScreenState.SocialAuth) {
            createSocialBonusCard()
        } else createBonusCard()
    }

    private fun handleUserCreationResult(result: UserCreationResult) {
        when (result) {
            is UserCreationResult.Created -> {
                nav.showMessage(
                    app.getString(R.string.cabinet_bonus_card_fork_create_success),
                    withAnimation = true
                )
                // The current user is read from the interactor after creation succeeds, rather
                // than taken from the result.
                authNavigation.finishAuthorization(loginInteractor.currentUser())
            }
            is UserCreationResult.Error -> {
                nav.showErrorScreen()
            }
            UserCreationResult.Unknown -> {
                showGeneralError()
            }
        }
    }

    /**
     * Success, Failure and Unknown are treated like the plain-creation cases; any other status
     * leads to no navigation or message, and the request state still returns to Idle through
     * doFinally.
     */
    private fun handleUserCreationResult(result: AuthBySocialStatus) {
        when (result) {
            is AuthBySocialStatus.Success -> {
                nav.showMessage(
                    app.getString(R.string.cabinet_bonus_card_fork_create_success),
                    withAnimation = true
                )
                authNavigation.finishAuthorization(loginInteractor.currentUser())
            }
            is AuthBySocialStatus.Error.Failure -> {
                nav.showErrorScreen()
            }
            AuthBySocialStatus.Unknown -> {
                showGeneralError()
            }
            else -> {}
        }
    }

    /**
     * Used both for stream errors and for Unknown results, so the user sees the same general
     * message in either case.
     */
    private fun showGeneralError() {
        nav.showMessage(app.getString(R.string.general_error), withAnimation = true)
    }
}
