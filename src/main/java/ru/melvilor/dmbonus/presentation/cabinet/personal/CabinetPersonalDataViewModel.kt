/*
 * Backs the personal-data screen of the cabinet. It loads the signed-in user together with the
 * linked social accounts and keeps two copies of the user: an editable one and the last copy the
 * server confirmed. It rebuilds the recycler items and the save button from these copies and
 * publishes them through LiveData. Edits arrive through the changedUser setter, and saving sends
 * the edited copy through editUserSelf while a progress state locks the form. Google linking comes
 * back as an activity result through an Exchanger listener, and VK linking comes back through a
 * VkAuthLib callback. When the view model is cleared, it hands the saved user to the Exchanger
 * under the id taken from the arguments.
 */
package ru.melvilor.dmbonus.presentation.cabinet.personal

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import ru.melvilor.dmbonus.exchanger.Exchanger
import interactors.LoginInteractor
import interactors.LogoutInteractor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import linkedsocial.LinkedSocialInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper
import ru.melvilor.dmbonus.mapper.personal.CabinetPersonalDataUserFieldsMapper
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.model.domain.linkedsocial.LinkedSocialStatus
import ru.melvilor.dmbonus.model.transport.cabinet.auth.social.SocialAuthType
import ru.melvilor.dmbonus.model.transport.linkedsocial.LinkedSocial
import ru.melvilor.dmbonus.model.transport.linkedsocial.LinkedSocialType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.social.SocialBindItem
import rxutils.ioToMain
import ru.melvilor.dmbonus.utils.DesignTokens
import utils.call
import ru.melvilor.dmbonus.utils.safeLet
import vkauth.VkAuthCallback
import vkauth.VkAuthLib
import vkauthresult.AuthResult
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * dmPreferences is public, and the VK callback also reads it for the bind flag and the bind
 * status.
 */
class CabinetPersonalDataViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val userRepository: UserRepository,
    private val birthdayMapper: CabinetBirthdayMapper,
    private val userFieldsMapper: CabinetPersonalDataUserFieldsMapper,
    private val logoutInteractor: LogoutInteractor,
    private val exchanger: Exchanger,
    val dmPreferences: AppPreferences,
    private val linkedSocialInteractor: LinkedSocialInteractor,
    private val loginInteractor: LoginInteractor
) : BaseViewModel() {

    /**
     * Every assignment rebuilds the list and refreshes the save button, and that includes the
     * field callbacks the mapper gets through ::changedUser::set. So a single keystroke in any
     * input re-renders the whole screen.
     */
    private var changedUser: UserSelf.Authorized? = null
        set(value) {
            field = value
            buildList()
            refreshSaveButtonState()
        }

    /**
     * Delay in milliseconds before the screen pops after a save, when exitOnSaved is set. Both
     * values come from setArguments.
     */
    private var exitDelay = 0L
    private var exitOnSaved = false
    /**
     * Exchanger key under which onCleared hands over savedUser. It stays null when no id was
     * passed.
     */
    private var forId: String? = null
    /**
     * Stays null until the first load succeeds. Code that reads it treats null and empty the same
     * way, as "nothing linked".
     */
    private var linkedSocialList: Set<LinkedSocial>? = null
    private var saveUserDisposable: Disposable? = null
    /**
     * The last user the server returned. Compared by equality against changedUser, this decides
     * whether the save button shows and whether the back action asks for confirmation.
     */
    private var savedUser: UserSelf.Authorized? = null
    private var socialDisposable: Disposable? = null

    val requestState = RequestMutableLiveData()

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    private val _listState = RecyclerRegularLiveData(emptyList())
    val listState: LiveData<List<RecyclerItem>>
        get() = _listState

    private val _saveButtonState = MutableLiveData<BigButtItem.State?>()
    val saveButtonState: LiveData<BigButtItem.State?>
        get() = _saveButtonState

    private val _showBirthdayPicker = MutableLiveData<Calendar?>()
    val showBirthdayPicker: LiveData<Calendar?>
        get() = _showBirthdayPicker

    private val _showExitDialog = MutableLiveData<Unit>()
    val showExitDialog: LiveData<Unit>
        get() = _showExitDialog

    private val _hideKeyboard = MutableLiveData<Unit>()
    val hideKeyboard: LiveData<Unit>
        get() = _hideKeyboard

    /**
     * Becomes Progress only while saveUser runs. The field mapper receives it, the birthday picker
     * ignores taps while it is set, and it controls the progress colour of the save button.
     */
    private var userRequestState: RequestState = RequestState.Idle

    /**
     * Fires when a VK auth attempt finishes. It reloads the screen, with the one-second delay,
     * only when the stored VK_BIND_STATUS matches the expected success value. Otherwise it clears
     * vk_bind and reports that the account is already linked.
     */
    private val vkCallback = object : VkAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            super.onAuth(authResult)
            // When the key is missing, the empty default never matches, so the failure branch
            // runs.
            if (dmPreferences.sharedPreferences.getString("VK_BIND_STATUS", "") == "VK_STATUS_SUCCES") {
                load(true)
            } else {
                dmPreferences.putBoolean("vk_bind", false)
                alreadyLinked()
            }
        }
    }

    /**
     * The callback registered here is removed in onCleared, so each view model keeps exactly one
     * registration for its lifetime.
     */
    init {
        generateToolbarState()
        VkAuthLib.addAuthCallback(vkCallback)
    }

    /**
     * Single-button dialog: the empty negative answer leaves only the close action.
     */
    private fun alreadyLinked() {
        nav.showDialog(
            app.getString(R.string.cabinet_personal_data_social_already_linked),
            positiveAnswer = app.getString(R.string.cabinet_personal_data_social_close),
            negativeAnswer = ""
        )
    }

    // Waits a second after a social account was bound before reloading
    private fun bindSocialLoad(isSocialBinded: Boolean) {
        // A delay of 0 still goes through the timer, so both paths reach the zip below on the main
        // thread in the same way.
        Single.timer(if (isSocialBinded) 1000L else 0L, TimeUnit.MILLISECONDS)
            .ioToMain()
            .subscribe({
                safeSubscribe {
                    // The user and the linked socials arrive together. If either request fails,
                    // the error state is shown with a retry that calls load() without the delay.
                    Single.zip(
                        userRepository.getUserSelf(),
                        linkedSocialInteractor.repository.getLinkedSocial()
                    ) { loadedUser, linkedSocial ->
                        loadedUser to linkedSocial
                    }
                        .ioToMain()
                        .handleCabinetAuth(nav, logoutInteractor)
                        .doOnSubscribe { requestState.toLoading() }
                        .subscribeBy(
                            onError = {
                                requestState.toError(
                                    RequestState.Error(
                                        app.getString(R.string.general_error),
                                        R.drawable.ic_push,
                                        onButtonClick = { load() }
                                    )
                                )
                            },
                            onSuccess = { (loadedUser, linkedSocial) ->
                                if (loadedUser is UserSelf.Authorized) {
                                    // Replaced as a whole on each successful load, so socials
                                    // unlinked elsewhere disappear from the list.
                                    linkedSocialList = linkedSocial.toSet()
                                    // On the first load changedUser is null and becomes
                                    // loadedUser. On later loads the local edits are kept.
                                    changedUser = changedUser ?: loadedUser
                                    savedUser = loadedUser
                                    // Keeps local edits but always takes the phone from the
                                    // server. Example: on the first load, changedUser and
                                    // savedUser end up equal and the button hides. If the name was
                                    // edited before a reload, only the phone is refreshed, the
                                    // copies still differ and the button stays.
                                    changedUser = changedUser?.let {
                                        it.copy(user = it.user.copy(phone = loadedUser.user.phone))
                                    } ?: loadedUser
                                    buildList()
                                }
                            }
                        )
                }
            }, {})
    }

    /**
     * Asks the mapper for the field items, inserts the social-binding item, publishes the result
     * and moves the request state to idle. It runs after every edit, load and change in save
     * progress.
     */
    private fun buildList() {
        val items = mutableListOf<RecyclerItem>()
        items.addAll(
            userFieldsMapper.create(
                changedUser,
                userRequestState,
                ::changedUser::set,
                { birthdayCalendar ->
                    if (!userRequestState.isProgress()) {
                        // Setting the value and then null makes the picker a one-shot event:
                        // observers must skip null, so re-observing gets null and does not reopen
                        // the dialog.
                        _showBirthdayPicker.value = birthdayCalendar
                        _showBirthdayPicker.value = null
                    }
                },
                linkedSocialList.isNullOrEmpty()
            )
        )
        // Social bindings go first while nothing is linked yet
        val socialIndex = when (linkedSocialList.isNullOrEmpty()) {
            // Example: if the mapper returns 5 items, the social item goes to index 0 when nothing
            // is linked and to index 5, after all fields, otherwise.
            true -> 0
            false -> items.size
        }
        // For each network, the item shows whether it is linked, and the id of the first matching
        // link is later passed to the unlink callbacks as the token.
        items.add(
            socialIndex,
            SocialBindItem.State(
                "linkedsocial",
                linkedSocialList?.any { it.type == LinkedSocialType.VK } ?: false,
                linkedSocialList?.firstOrNull { it.type == LinkedSocialType.VK }?.id,
                ::vkLinkClicked,
                ::vkUnlinkClicked,
                linkedSocialList?.any { it.type == LinkedSocialType.GOOGLE } ?: false,
                linkedSocialList?.firstOrNull { it.type == LinkedSocialType.GOOGLE }?.id,
                ::googleLinkClicked,
                ::googleUnlinkClicked
            )
        )
        _listState.value = items
        requestState.toIdle()
    }

    /**
     * The back arrow goes through handleBackPressed, so unsaved edits trigger the exit dialog
     * instead of an immediate pop.
     */
    private fun generateToolbarState() {
        _toolbarState.value = DmToolbar.ToolbarState(
            app.getString(R.string.cabinet_personal_data_title),
            leftIcon = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            onLeftIconClick = { handleBackPressed() },
            type = DmToolbar.Type.CART_CENTER
        )
    }

    /**
     * The listener is registered before the sign-in intent starts, and handleSignInResult removes
     * it in its finally block, so each click keeps one active listener until the result arrives.
     */
    private fun googleLinkClicked() {
        exchanger.addListener("ACTIVITY_FOR_RESULT") {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(it as Intent?))
        }
        nav.startForResult(loginInteractor.getGoogleSignInIntent())
    }

    /**
     * After confirmation, the Google sign-out and the unlink request both start. The unlink does
     * not wait for the sign-out to finish.
     */
    private fun googleUnlinkClicked(token: String) {
        nav.showDialog(
            app.getString(R.string.cabinet_personal_data_social_logout_message),
            positiveAnswer = app.getString(R.string.cabinet_personal_data_social_logout),
            negativeAnswer = app.getString(R.string.cancel),
            positiveListener = {
                safeSubscribe {
                    logoutInteractor.logoutGoogle()
                        .ioToMain()
                        .subscribe()
                }
                unlinkSocial(token)
            }
        )
    }

    /**
     * getResult throws ApiException when sign-in failed. On success, the account's idToken is sent
     * to link the account.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            safeSubscribe(::socialDisposable) {
                linkedSocialInteractor.linkSocial(SocialAuthType.GOOGLE, account.idToken, null)
                    .ioToMain()
                    .subscribeBy(
                        onError = {
                            it.stackTrace
                            nav.showError(app.getString(R.string.error_button_text), true)
                        },
                        onSuccess = { status ->
                            if (status is LinkedSocialStatus.Error.AlreadyLiked) {
                                alreadyLinked()
                                safeSubscribe {
                                    logoutInteractor.logoutGoogle()
                                        .ioToMain()
                                        .subscribe()
                                }
                            } else if (status is LinkedSocialStatus.Success) {
                                load(true)
                            }
                        }
                    )
            }
        } catch (e: ApiException) {
            // Every failed sign-in also signs out of Google. The error toast is skipped only when
            // the status code equals GOOGLE_BACK_CODE.
            safeSubscribe {
                logoutInteractor.logoutGoogle()
                    .ioToMain()
                    .subscribe()
            }
            if (e.statusCode != GOOGLE_BACK_CODE) {
                nav.showError(app.getString(R.string.error_button_text), true)
            }
            "signInResignInResultsult:failed code=" + e.statusCode
        } finally {
            // Runs on success and on failure alike.
            exchanger.removeListener("ACTIVITY_FOR_RESULT")
        }
    }

    /**
     * Reloads only the user, not the socials, and merges the result the same way bindSocialLoad
     * does: local edits stay and the phone comes from the server.
     */
    private fun justLoad() {
        safeSubscribe {
            userRepository.getAuthorizedUser()
                .ioToMain()
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe { requestState.toLoading() }
                .subscribeBy(
                    onError = {
                        requestState.toError(
                            RequestState.Error(
                                app.getString(R.string.general_error),
                                R.drawable.ic_push,
                                onButtonClick = { load() }
                            )
                        )
                    },
                    onSuccess = { authorized ->
                        savedUser = authorized
                        changedUser = changedUser?.let {
                            it.copy(user = it.user.copy(phone = authorized.user.phone))
                        } ?: authorized
                        buildList()
                    }
                )
        }
    }

    private fun refreshSaveButtonState() {
        // The button exists only while the edited copy differs from the saved one. A null value
        // hides it.
        _saveButtonState.value = if (changedUser != savedUser) {
            BigButtItem.State(
                padding = DesignTokens.defaultPadding,
                text = app.getString(R.string.cabinet_personal_data_save),
                textSize = 20f,
                textColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
                progressColor = if (userRequestState.isProgress()) ru.melvilor.dmbonus.zoo.R.color.colorWhite else null,
                onClick = { saveUser(exitOnSaved) }
            )
        } else {
            null
        }
    }

    /**
     * Going into progress hides the keyboard. The rebuild lets the mapper show the locked state.
     */
    private fun setUserInProgress(inProgress: Boolean) {
        userRequestState = if (inProgress) RequestState.Progress() else RequestState.Idle
        if (inProgress) {
            _hideKeyboard.call()
        }
        refreshSaveButtonState()
        buildList()
    }

    private fun showGeneralError() {
        nav.showError(app.getString(R.string.general_error), true)
    }

    /**
     * changedUser is the copy that was sent and updatedUser is the server's reply. The
     * card-activated message appears only when the card went from RESTRICTED to ACTIVE through
     * this save.
     */
    private fun showSuccessSnack(changedUser: UserSelf.Authorized, updatedUser: UserSelf.Authorized) {
        val messageRes = if (updatedUser.card.cardState == LoyaltyCardState.ACTIVE &&
            changedUser.card.cardState == LoyaltyCardState.RESTRICTED
        ) {
            R.string.cabinet_personal_data_card_activated_message
        } else {
            R.string.cabinet_personal_data_card_changes_saved_message
        }
        nav.showSuccess(app.getString(messageRes), true)
    }

    /**
     * On success it reloads without the bind delay so the social item reflects the removal.
     */
    private fun unlinkSocial(token: String) {
        safeSubscribe {
            linkedSocialInteractor.repository.unlinkSocial(token)
                .ioToMain()
                .handleCabinetAuth(nav, logoutInteractor)
                .subscribeBy(
                    onError = {
                        nav.showError(app.getString(R.string.unlink_social_failed), true)
                    },
                    onComplete = {
                        nav.showSuccess(app.getString(R.string.link_social_success), true)
                        load()
                    }
                )
        }
    }

    /**
     * Rules are checked in a fixed order, and only the first failing one is shown. Example: with a
     * blank email and a blank first name, only the empty-email error appears. A blank last name is
     * accepted, and its format is checked only when it is present.
     */
    private fun validateFields(): Boolean {
        val email = changedUser?.user?.email
        val first = changedUser?.user?.name?.first
        val last = changedUser?.user?.name?.last
        val errorMessageRes = when {
            email.isNullOrBlank() -> R.string.cabinet_personal_data_empty_email_error
            !InputItem.isEmailValid(email) -> R.string.cabinet_personal_data_incorrect_email_error
            first.isNullOrBlank() -> R.string.cabinet_personal_data_empty_name_error
            !InputItem.isDmNameValid(first) -> R.string.cabinet_personal_data_incorrect_name_error
            !last.isNullOrBlank() && !InputItem.isDmNameValid(last) ->
                R.string.cabinet_personal_data_incorrect_family_error
            else -> null
        }
        if (errorMessageRes == null) {
            return true
        }
        nav.showError(app.getString(errorMessageRes), true)
        return false
    }

    /**
     * Only records vk_bind as true. The outcome arrives through vkCallback, which resets the flag
     * on failure.
     */
    private fun vkLinkClicked() {
        dmPreferences.putBoolean("vk_bind", true)
    }

    private fun vkUnlinkClicked(token: String) {
        nav.showDialog(
            app.getString(R.string.cabinet_personal_data_social_logout_message),
            positiveAnswer = app.getString(R.string.cabinet_personal_data_social_logout),
            negativeAnswer = app.getString(R.string.cancel),
            positiveListener = { unlinkSocial(token) }
        )
    }

    /**
     * Unsaved edits open the exit dialog instead of leaving the screen.
     */
    fun handleBackPressed() {
        if (changedUser != savedUser) {
            _showExitDialog.call()
        } else {
            pop()
        }
    }

    /**
     * The flag selects the one-second wait used after a social account was bound.
     */
    fun load(isSocialBinded: Boolean = false) {
        bindSocialLoad(isSocialBinded)
    }

    public override fun onCleared() {
        super.onCleared()
        // Hands the last saved user back through the exchanger under forId. After this, the VK
        // callback stops receiving results.
        safeLet(forId, savedUser) { forId, savedUser ->
            exchanger.put(forId, savedUser)
        }
        VkAuthLib.removeAuthCallback(vkCallback)
    }

    fun pop() {
        nav.pop()
    }

    fun saveUser(exitOnSaved: Boolean = false) {
        // The local copy shadows the property, so the success handler compares against exactly
        // what was sent even if fields change meanwhile.
        val changedUser = changedUser ?: return
        // A save is ignored while another one is in progress or while validation fails. Validation
        // shows its own error.
        if (userRequestState.isIdle() && validateFields()) {
            safeSubscribe(::saveUserDisposable) {
                userRepository.editUserSelf(changedUser)
                    .ioToMain()
                    .handleCabinetAuth(nav, logoutInteractor)
                    .doOnSubscribe { setUserInProgress(true) }
                    .doFinally { setUserInProgress(false) }
                    .subscribeBy(
                        onError = { showGeneralError() },
                        onSuccess = { updatedUserSelf ->
                            showSuccessSnack(changedUser, updatedUserSelf)
                            savedUser = updatedUserSelf
                            if (exitOnSaved) {
                                // Example: with DELAY set to 1500, the screen pops 1.5 seconds
                                // after a successful save, leaving time for the success message.
                                Handler(Looper.getMainLooper()).postDelayed({ pop() }, exitDelay)
                            } else {
                                // Adopting the server copy makes changedUser equal savedUser,
                                // which hides the save button.
                                this.changedUser = updatedUserSelf
                                buildList()
                            }
                        }
                    )
            }
        }
    }

    /**
     * A missing bundle gives a null forId, no exit on save and no delay.
     */
    fun setArguments(arguments: Bundle?) {
        forId = arguments?.getString("FOR_ID_STATE_KEY")
        exitOnSaved = arguments?.getBoolean("EXIT_ON_SAVED_KEY", false) ?: false
        exitDelay = arguments?.getLong("DELAY", 0L) ?: 0L
    }

    fun setBirthday(year: Int, month: Int, dayOfMonth: Int) {
        // Uses the ru-RU calendar when the device offers that locale, otherwise the default one.
        val locale = Locale("ru", "RU")
        val calendar = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == locale } ?: Locale.getDefault()
        )
        // month is zero-based, as Calendar.set expects. The time of day stays at the current time.
        calendar.set(year, month, dayOfMonth)
        // Does nothing to the user when nothing is loaded yet, but the list is still rebuilt.
        changedUser = changedUser?.let {
            it.copy(user = it.user.copy(birthDate = birthdayMapper.raw(calendar.time)))
        }
        buildList()
    }

    companion object {
        private const val GOOGLE_BACK_CODE = 12501

        /**
         * Appends a fixed suffix to the given view model's uuid, so each caller gets its own key.
         */
        fun getIdFor(baseViewModel: BaseViewModel): String {
            return baseViewModel.uuid + "CabinetPersonalData"
        }
    }
}
