/*
 * Builds the item list for a store's order pickup screen and handles its clicks. start reads the
 * store alias and line id from the arguments, sets the toolbar, then loads data or rebuilds the
 * list. Each auth state emission reloads the user and orders for the alias, and every successful
 * load rebuilds the list. doPickup requests a pickup ticket and rebuilds the list around the
 * request so the ready-orders item shows its progress. userAndOrders, storeAlias, lineId and
 * pickupRequestState are shared state read by populateRecycler.
 */
package ru.melvilor.dmbonus.presentation.storeservices.take

import android.app.Application
import android.os.Bundle

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.preferences.AppPreferences

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.mapper.orderelectroqueue.OrderElectroQueueMapper
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.storeservices.ElektroLine
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.readyorders.ReadyOrdersItem
import ru.melvilor.dmbonus.ui.roundedmenu.RoundedMenuItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.zoo.R as ZooR

import ru.melvilor.dmbonus.ext.applySchedulers

class StoreServicesTakeViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val storeServicesInteractor: StoreServicesInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val orderElectroQueueMapper: OrderElectroQueueMapper,
    private val dmPreferences: AppPreferences,
): BaseViewModel() {

    /**
     * Stays null until the first successful load; while null, the list holds only the title and
     * the two lookup items.
     */
    private var userAndOrders: StoreServicesInteractor.UserAndOrders? = null

    val recyclerStateLiveData = MutableLiveData(listOf<RecyclerItem>())
    val toolbarLiveData = MutableLiveData<DmToolbar.ToolbarState>()
    val requestStateLiveData = RequestMutableLiveData()

    /**
     * Set in start from the arguments; an empty string when the argument is absent.
     */
    private var storeAlias: String = ""
    private var lineId: String = ""

    /**
     * Passed to the ready-orders item as its request state; only doPickup changes it.
     */
    private var pickupRequestState: RequestState = RequestState.Idle

    init {
        // Every auth state emission triggers a fresh load, so signing in or out rebuilds the list
        // for the new user.
        safeSubscribe {
            authStateInteractor.observeAuthState()
                .applySchedulers()
                .doOnNext {
                    loadData()
                }
                .subscribe()
        }
    }

    //region ACTIONS
    internal fun doPickup() {
        safeSubscribe {
            // Null when nothing has loaded yet, and passed to createTicket as is.
            val orderNumbers = userAndOrders?.orders?.map { it.code }

            storeServicesInteractor.createTicket(storeAlias, lineId, ElektroLine.Ticket.Service.PICKUP, orderNumbers)
                .applySchedulers()
                .doOnSubscribe {
                    // The list is rebuilt so the ready-orders item shows progress while the ticket
                    // request runs.
                    pickupRequestState = RequestState.Progress()
                    populateRecycler()
                }
                .doOnError {
                    // Progress is reset before the rebuild so the item can be clicked again, then
                    // an error toast is shown.
                    pickupRequestState = RequestState.Idle
                    populateRecycler()
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                }
                .doOnSuccess {
                    pickupRequestState = RequestState.Idle
                    populateRecycler()
                    // Opens the electronic queue only after the ticket was created.
                    nav.openElectroQueue()
                }
                .subscribe()
        }
    }

    internal fun gotoAuth() {
        val reasonTitle = app.getString(R.string.auth_offer_text_sore_services_take)
        nav.openAuthOffer(reasonTitle, AuthorizationReason.StoreServicesTake, false)
    }

    internal fun gotoMyOrders() {
        // The main tab is opened first, then the orders screen.
        nav.openMainTab()
        nav.openMyOrders()
    }

    internal fun gotoOrderFindOrderId() {
        val screenUid = lineId
        // Falls back to an empty string when no data has loaded.
        val order = userAndOrders?.customerInfo.orEmpty()

        // The two order lookup actions differ only in this first key.
        nav.openOrderStatus(LINE_ID, screenUid, order, storeAlias)
    }

    internal fun gotoOrderFindPhone() {
        val screenUid = lineId
        val order = userAndOrders?.customerInfo.orEmpty()

        nav.openOrderStatus(LINE_ID_PHONE, screenUid, order, storeAlias)
    }

    //endregion

    private fun loadData() {
        safeSubscribe {
            storeServicesInteractor
                .load(storeAlias)
                .applySchedulers()
                .doOnSubscribe {
                    // Loading ends in populateRecycler, which sets the request state back to idle.
                    requestStateLiveData.toLoading()
                }
                .doOnError {
                    // Passes loadData itself as the retry action for the error state.
                    requestStateLiveData.toError(app, ::loadData)
                }
                .doOnSuccess { data ->
                    userAndOrders = data
                    populateRecycler()
                }
                .subscribe()
        }
    }

    /**
     * Rebuilds the whole list on each call: title, a user-dependent block, phone lookup, order
     * number lookup. An authorized user with two orders gets 5 items (title, ready orders,
     * other-orders title, phone, order number); an anonymous user gets 4 (title, login, phone,
     * order number).
     */
    private fun populateRecycler() {
        val stateItems: MutableList<RecyclerItem> = mutableListOf()

        stateItems += TitleItem.State(
            "take_order_title", app.getString(R.string.take_order),
            titleStyle = ZooR.style.BigHeader28BlackBold,
            dmPadding = DpRect(24.dp, 24.dp, 24.dp, 16.dp),
        )

        userAndOrders?.let { data ->
            val user = data.user
            val orders = data.orders

            // Each order is paired with its title and previews of only the entries that have
            // hasAvailable set; null entries give an empty list.
            val readyOrdersItem = ReadyOrdersItem.State(
                "ready_orders",
                paddings = DpRect(24.dp, 0.dp, 24.dp, 16.dp),
                clicked = ::doPickup,
                requestState = pickupRequestState,
                data = orders.map { order ->
                    orderElectroQueueMapper.getTitle(order) to order.entries
                        ?.mapNotNull { if (it.hasAvailable) goodsPreviewMapper.fromOrderEntry(it, true) else null }
                        .orEmpty()
                }
            )

            // Shown instead of the ready-orders item when an authorized user has no orders.
            val allOrdersItem = RoundedMenuItem.State(
                "goto_all_orders", R.drawable.ic_menu_basket, app.getString(R.string.no_orders), ZooR.style.BigHeader28BlackBold, app.getString(R.string.no_orders_open_all),
                click = ::gotoMyOrders,
                dpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
            )

            val loginItem = RoundedMenuItem.State(
                "login_order", R.drawable.ic_profile_undefined, app.getString(R.string.enter_profile),
                click = ::gotoAuth,
                dpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
            )

            val othersOrdersTitle = TitleItem.State(
                "take_order_other_title", app.getString(R.string.take_order_other),
                titleStyle = ZooR.style.BigHeader28BlackBold,
                dmPadding = DpRect(24.dp, 24.dp, 24.dp, 16.dp),
            )

            // Signed-in users see their ready orders (or a link to all orders), guests get a login item
            if (user is UserSelf.Authorized && orders.isNotEmpty()) {
                stateItems += readyOrdersItem
                stateItems += othersOrdersTitle
            } else if (user is UserSelf.Authorized && orders.isEmpty()) {
                stateItems += allOrdersItem
                stateItems += othersOrdersTitle
            } else if (user is UserSelf.Anonymous) {
                // A user that is neither Authorized nor Anonymous gets no item in this block.
                stateItems += loginItem
            }
        }

        stateItems += RoundedMenuItem.State(
            "return_order", R.drawable.ic_phone_40, app.getString(R.string.ask_order_by_phone),
            click = ::gotoOrderFindPhone,
            dpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
        )

        stateItems += RoundedMenuItem.State(
            "ask_question", R.drawable.ic_number_40, app.getString(R.string.ask_order_by_order_no),
            click = ::gotoOrderFindOrderId,
            dpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
        )

        recyclerStateLiveData.value = stateItems

        // Marks loading as finished, also after a rebuild triggered by doPickup.
        requestStateLiveData.toIdle()
    }

    fun handleToolbar() {
        // The close button pops back to the store services main screen, including it; if that
        // destination is not found it pops once.
        toolbarLiveData.value = DmToolbar.ToolbarState(
            leftIcon = ZooR.drawable.dm_back_arrow,
            rightIcon = ZooR.drawable.ic_close_40,
            leftClicked = { nav.pop() },
            rightClicked = { if (!nav.popToDestination(ZooR.id.store_services_main_fragment, true)) nav.pop() },
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        storeAlias = arguments.getString(KEY_STORE_ALIAS).orEmpty()
        lineId = arguments.getString(KEY_LINE_ID).orEmpty()

        handleToolbar()

        // The list starts as an empty list, so the first start loads; when items already exist, it
        // is rebuilt from the kept data without a request.
        if (recyclerStateLiveData.value?.isEmpty() == true) {
            loadData()
        } else {
            populateRecycler()
        }
    }

    companion object {
        private const val KEY_STORE_ALIAS = "STORE_ALIAS"
        private const val KEY_LINE_ID = "STORE_LINE_ID"
        /**
         * Passed as the first argument of openOrderStatus to mark a lookup by order number; the
         * next constant marks a lookup by phone.
         */
        private const val LINE_ID = "ORDER_STATUS_WHY_ORDER_ID"
        private const val LINE_ID_PHONE = "ORDER_STATUS_WHY_PHONE"
    }
}
