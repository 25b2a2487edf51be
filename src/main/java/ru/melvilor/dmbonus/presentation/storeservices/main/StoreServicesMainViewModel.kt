/*
 * Drives a store services screen. start reads the store alias, sets a close toolbar and watches
 * the auth state; each auth emission either closes the screen or calls setup. setup loads the
 * store and its line once, and later calls rebuild the list from the cached fields. The list has a
 * title and three menu rows, and each row's progress state is kept in its own field, so every
 * change to those fields is followed by populateRecycler to publish the list again. The return and
 * ask actions send a ticket and close with a true result on success, while the pickup row only
 * navigates.
 */
package ru.melvilor.dmbonus.presentation.storeservices.main

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.storeservices.ElektroLine
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import rx.RxUtils

class StoreServicesMainViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val storeServicesInteractor: StoreServicesInteractor
) : BaseViewModel() {

    /**
     * Starts as an empty list, and setup treats that emptiness as "not loaded yet".
     * populateRecycler always publishes four items, so once it has run, later setup calls skip
     * loading.
     */
    val recyclerStateLiveData: MutableLiveData<List<RecyclerItem>> = MutableLiveData(emptyList())
    val toolbarLiveData: MutableLiveData<DmToolbar.ToolbarState?> = MutableLiveData()
    val requestStateLiveData: RequestMutableLiveData = RequestMutableLiveData()
    /**
     * Comes from the STORE_ALIAS argument and is empty when that argument is absent; every request
     * and navigation call reuses it.
     */
    private var storeAlias = ""
    private var elektroLine: ElektroLine? = null
    private var store: Store? = null
    /**
     * These three row states are only read when populateRecycler builds the list, so assigning one
     * shows nothing until the list is rebuilt.
     */
    private var pickupRequestState: RequestState = RequestState.Idle
    private var returnRequestState: RequestState = RequestState.Idle
    private var askRequestState: RequestState = RequestState.Idle
    /**
     * The side effects sit in the doOn callbacks and the subscribe handlers are empty. On error,
     * the request state gets loadData itself as the retry action, so a retry runs the whole check
     * again.
     */
    private fun loadData() {
        launch {
            val stateAndStore = RxUtils.applySchedulers(storeServicesInteractor.check(storeAlias))
            stateAndStore.doOnSubscribe {
                requestStateLiveData.toLoading()
            }.doOnError { e ->
                requestStateLiveData.toError(this@StoreServicesMainViewModel.app, this@StoreServicesMainViewModel::loadData)
            }.doOnSuccess { (elektroLine, store) ->
                this@StoreServicesMainViewModel.elektroLine = elektroLine
                this@StoreServicesMainViewModel.store = store
                // The menu shows only when the line is active and at least one window is active.
                // For example, an active line whose windows are all inactive gets the Empty state
                // with the not-working icon.
                val hasShiftToday = elektroLine.windows.any { it.active }
                if (this@StoreServicesMainViewModel.elektroLine?.active == true && hasShiftToday) {
                    populateRecycler()
                } else {
                    requestStateLiveData.setValue(
                        RequestState.Empty(
                            iconRes = R.drawable.ic_elektro_not_working
                        )
                    )
                }
            }.subscribe({ }, { })
        }
    }

    /**
     * Builds a new list from scratch on every call, using fixed row ids. The title falls back to
     * empty text when the store has not been loaded.
     */
    private fun populateRecycler() {
        val list = mutableListOf<RecyclerItem>()
        list.add(
            TitleItem.State(
                id = "store_title",
                text = store?.getFullTitle(app, false).orEmpty(),
                padding = BasketPadding(24.dpf, 24.dpf, 24.dpf, 16.dpf),
                textAppearance = ru.melvilor.dmbonus.zoo.R.style.BigHeader28BlackBold
            )
        )
        // The pickup row opens the order screen directly and sends no ticket; if the line is not
        // loaded, it passes an empty line id.
        list.add(
            RoundedMenuItem.State(
                id = "take_order",
                icon = R.drawable.ic_menu_basket,
                title = app.getString(R.string.take_order),
                padding = BasketPadding(24.dpf, 8.dpf, 24.dpf, 8.dpf),
                counter = 0,
                state = pickupRequestState,
                onClick = {
                    nav.openOrder(storeAlias, elektroLine?.id.orEmpty())
                }
            )
        )
        // Its progress comes from returnRequestState, which doReturn sets while the ticket request
        // runs.
        list.add(
            RoundedMenuItem.State(
                id = "return_order",
                icon = R.drawable.ic_refund_40,
                title = app.getString(R.string.return_order),
                padding = BasketPadding(24.dpf, 8.dpf, 24.dpf, 8.dpf),
                counter = 0,
                state = returnRequestState,
                onClick = ::doReturn
            )
        )
        list.add(
            RoundedMenuItem.State(
                id = "ask_question",
                icon = R.drawable.ic_help_40,
                title = app.getString(R.string.ask_order),
                padding = BasketPadding(24.dpf, 8.dpf, 24.dpf, 8.dpf),
                counter = 0,
                state = askRequestState,
                onClick = ::doAsk
            )
        )
        recyclerStateLiveData.value = list
        requestStateLiveData.toIdle()
    }

    /**
     * Sends a RETURN ticket for the current store and line, with an empty line id if none is
     * loaded. On subscribe the return row shows progress, and both outcomes reset it to Idle. An
     * error shows an error toast and keeps the screen open, while success closes it with a true
     * result.
     */
    fun doReturn() {
        launch {
            RxUtils.applySchedulers(
                storeServicesInteractor.createTicket(
                    shopAlias = storeAlias,
                    elektroLineAlias = elektroLine?.id ?: "",
                    service = ElektroLine.Ticket.Service.RETURN,
                    null
                )
            ).doOnSubscribe {
                returnRequestState = RequestState.Progress()
                populateRecycler()
            }.doOnError {
                returnRequestState = RequestState.Idle
                populateRecycler()
                nav.showMessage(app.getString(R.string.general_toast_error), true)
            }.doOnSuccess {
                returnRequestState = RequestState.Idle
                populateRecycler()
                nav.closeWithResult(true)
            }.subscribe({ }, { })
        }
    }

    /**
     * Follows the same flow as doReturn but sends an ASK ticket and drives askRequestState.
     */
    fun doAsk() {
        launch {
            RxUtils.applySchedulers(
                storeServicesInteractor.createTicket(
                    shopAlias = storeAlias,
                    elektroLineAlias = elektroLine?.id ?: "",
                    service = ElektroLine.Ticket.Service.ASK,
                    null
                )
            ).doOnSubscribe {
                askRequestState = RequestState.Progress()
                populateRecycler()
            }.doOnError {
                askRequestState = RequestState.Idle
                populateRecycler()
                nav.showMessage(app.getString(R.string.general_toast_error), true)
            }.doOnSuccess {
                askRequestState = RequestState.Idle
                populateRecycler()
                nav.closeWithResult(true)
            }.subscribe({ }, { })
        }
    }

    private fun setup() {
        // The first call loads data. Later calls, such as from repeated auth emissions or the
        // completion of the auth stream, only redraw from the cached store and line.
        if (recyclerStateLiveData.value?.isEmpty() == true) {
            loadData()
        } else {
            populateRecycler()
        }
    }

    // Closes the screen when the user is not authorized
    private fun onStartChecked(value: String) {
        // An unauthorized emission closes the screen with a true result instead of loading.
        if (!storeServicesInteractor.authRepository.isAuthorized()) {
            nav.closeWithResult(true)
        } else {
            setup()
        }
    }

    /**
     * Used as the completion handler of the auth stream, so completion also runs setup.
     */
    private fun retrySetup() {
        setup()
    }

    /**
     * Errors from the auth stream are dropped, so neither a close nor a load follows them.
     */
    private fun ignoreStartError(e: Throwable) {}

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The alias must be set before the auth subscription, because setup and every request read
        // it.
        storeAlias = arguments.getString("STORE_ALIAS").orEmpty()
        handleToolbar()
        launch {
            storeServicesInteractor.authRepository
                .observeAuth()
                .subscribe(
                    ::onStartChecked,
                    ::ignoreStartError,
                    ::retrySetup
                )
        }
    }

    /**
     * Shows a close icon, and tapping it pops the navigator.
     */
    fun handleToolbar() {
        toolbarLiveData.value =
            DmToolbar.ToolbarState(
                navIcon = ru.melvilor.dmbonus.zoo.R.drawable.ic_close_40,
                onNavigationClick = { nav.pop() }
            )
    }
}
