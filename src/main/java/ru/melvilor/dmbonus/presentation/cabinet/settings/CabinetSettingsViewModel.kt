/*
 * View model for a settings screen that loads the user's notification subscriptions, lets each one
 * be toggled, and offers logout. Two copies of the subscriptions are kept: the last
 * server-confirmed one and the one shown on screen, which takes an edit at once and is rolled back
 * if the update fails. Every state change ends in buildList, which rebuilds the whole list from
 * the shown copy and the current progress state. The toolbar's logout text only raises
 * showLogoutDialog; the actual logout runs through the public logout().
 */
package ru.melvilor.dmbonus.presentation.cabinet.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.LogoutInteractor
import errors.ErrorMessageHelper
import io.reactivex.rxjava3.disposables.Disposable
import livedata.notify
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.personal.CabinetPersonalDataDistributionsMapper
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.Subscription
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.UserSubscriptions
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R as baseR
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.zoo.R
import rxsubscribe.subscribeWith
import rxutils.applyCompletableSchedulers
import rxutils.applySingleSchedulers
import subscriptions.SubscriptionsInteractor
import subscriptionupdate.SubscriptionUpdateFunction

class CabinetSettingsViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val distributionsMapper: CabinetPersonalDataDistributionsMapper,
): BaseViewModel() {

    /**
     * Drives the full-screen loading and error state; buildList always switches it back to idle.
     */
    val requestState = RequestMutableLiveData()

    private val _toolbarState: MutableLiveData<DmToolbar.ToolbarState> = MutableLiveData()
    val toolbarState: LiveData<DmToolbar.ToolbarState> get() = _toolbarState

    private val _listState: MutableLiveData<List<RecyclerItem>> = RecyclerRegularLiveData(emptyList())
    val listState: LiveData<List<RecyclerItem>> get() = _listState

    private val _progressRequestState: MutableLiveData<RequestState> = MutableLiveData()
    val progressRequestState: LiveData<RequestState> get() = _progressRequestState
    /**
     * The progress state of a subscription update. It is passed to the mapper when building rows
     * and blocks the logout button while an update runs.
     */
    private var requestStateInternal: RequestState = RequestState.Idle

    private val _showLogoutDialog = MutableLiveData<Unit>()
    val showLogoutDialog: LiveData<Unit> get() = _showLogoutDialog

    /**
     * Last response from the server, used to restore the screen when an update fails.
     */
    private var savedSubscriptions: UserSubscriptions? = null
    /**
     * What the list shows. It holds an edit as soon as it is made, before the server confirms it.
     */
    private var changedSubscriptions: UserSubscriptions? = null
    /**
     * Only load() passes this holder to safeSubscribe; the update in onSubscriptionChanged uses
     * the overload without one.
     */
    private var subscriptionsDisposable: Disposable? = null

    private var logoutDisposable: Disposable? = null

    /**
     * Built once at construction, so the toolbar exists before start() triggers the first load.
     */
    init {
        generateToolbarState()
    }

    override fun start() {
        load()
    }

    /**
     * If changedSubscriptions is null (before the first load, or after a load error), the list
     * holds only the version row. Calling it also clears any loading or error state in
     * requestState.
     */
    private fun buildList() {
        val state = mutableListOf<RecyclerItem>()
        changedSubscriptions?.let {
            state.addAll(
                distributionsMapper.create(
                    userSubscriptions = it,
                    requestState = requestStateInternal,
                    onSubscriptionChanged = ::onSubscriptionChanged
                )
            )
        }
        // The version row is always appended after the subscription rows.
        state.add(
            TextItem.State(
                id = "version_code",
                text = app.getString(baseR.string.app_version, "6.4.2.7819"),
                textColorId = R.color.dmInputDisable,
                styleId = baseR.style.SimpleText18Black
            )
        )
        _listState.value = state
        requestState.toIdle()
    }

    private fun generateToolbarState() =
        with(app) {
            _toolbarState.value =
                DmToolbar.ToolbarState(
                    title = getString(baseR.string.cabinet_settings_title),
                    type = DmToolbar.Type.CART_CENTER,
                    leftIconId = R.drawable.dm_back_arrow,
                    onLeftButtonPressed = nav::pop,
                    rightText = getString(baseR.string.profile_logout),
                    onRightButtonPressed = {
                        if (!requestStateInternal.isProgress()) {
                            // Taps are ignored while requestStateInternal is Progress, so the
                            // dialog cannot open during a subscription update.
                            _showLogoutDialog.notify()
                        }
                    },
                    rightTextColorId = R.color.colorVermillion
                )
        }

    private fun onSubscriptionChanged(changedSubscription: Subscription) {
        // Only the field matching the changed type is replaced; for example, a MelviLorEmail
        // change leaves the four other subscriptions as they were. If nothing has loaded yet, the
        // value stays null.
        changedSubscriptions = when(changedSubscription) {
            is Subscription.MelviLorPush -> changedSubscriptions?.copy(melviLorPush = changedSubscription)
            is Subscription.ZoozavrPush -> changedSubscriptions?.copy(zoozavrPush = changedSubscription)
            is Subscription.MelviLorEmail -> changedSubscriptions?.copy(melviLorEmail = changedSubscription)
            is Subscription.ZoozavrEmail -> changedSubscriptions?.copy(zoozavrEmail = changedSubscription)
            is Subscription.MelviLorSms -> changedSubscriptions?.copy(melviLorSms = changedSubscription)
        }
        // The result of this chain replaces both copies, so the list ends up matching whatever the
        // server returns rather than the local edit.
        safeSubscribe {
            subscriptionsInteractor.deviceInfoRepository
                .getDeviceInfo()
                .q(SubscriptionUpdateFunction(subscriptionsInteractor, changedSubscription))
                .e(subscriptionsInteractor.subscriptionsRepository.getSubscriptions())
                .applySingleSchedulers()
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe { setSubscriptionsInProgress(true) }
                .i { setSubscriptionsInProgress(false) }
                .subscribeWith(
                    onError = {
                        changedSubscriptions = savedSubscriptions
                        buildList()
                        showGeneralError()
                    },
                    onSuccess = { response ->
                        savedSubscriptions = response
                        changedSubscriptions = response
                        buildList()
                    }
                )
        }
    }

    /**
     * Each call rebuilds the list so rows can reflect progress. One update therefore rebuilds it
     * twice around the request and once more in its result handler.
     */
    private fun setSubscriptionsInProgress(inProgress: Boolean) {
        requestStateInternal = if (inProgress) RequestState.Progress() else RequestState.Idle
        _progressRequestState.value = requestStateInternal
        buildList()
    }

    /**
     * Shared by failed subscription updates and failed logout.
     */
    private fun showGeneralError() {
        ErrorMessageHelper.showError(app, baseR.string.general_error, "app.getString(R.string.general_error)", nav, true)
    }

    /**
     * Public, and also the retry action of the error state it sets.
     */
    fun load() {
        // Starting sets the full-screen loading state. On failure both copies are cleared, so a
        // later rebuild would show only the version row until a retry succeeds.
        safeSubscribe(::subscriptionsDisposable) {
            subscriptionsInteractor.subscriptionsRepository
                .getSubscriptions()
                .applySingleSchedulers()
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe { requestState.toLoading() }
                .subscribeWith(
                    onError = {
                        savedSubscriptions = null
                        changedSubscriptions = null
                        requestState.toError(
                            RequestState.Error(
                                message = app.getString(baseR.string.general_error),
                                imageId = R.drawable.ic_something_wrong,
                                onRetryButtonClick = ::load
                            )
                        )
                    },
                    onSuccess = { response ->
                        savedSubscriptions = response
                        changedSubscriptions = response
                        buildList()
                    }
                )
        }
    }

    /**
     * Progress goes only to progressRequestState. requestStateInternal is not touched, so the
     * toolbar's logout guard does not apply while logout is running.
     */
    fun logout() {
        safeSubscribe(::logoutDisposable) {
            // The navigator calls in onComplete run only after logout completes; on error the user
            // stays on this screen and sees the general error.
            logoutInteractor.logout()
                .applyCompletableSchedulers()
                .handleCabinetAuth(nav, logoutInteractor)
                .doOnSubscribe { _progressRequestState.value = RequestState.Progress() }
                .f { _progressRequestState.value = RequestState.Idle }
                .subscribeWith(
                    onError = { showGeneralError() },
                    onComplete = {
                        nav.run {
                            pop()
                            navigateBack()
                            navigateBack()
                        }
                    }
                )
        }
    }
}
