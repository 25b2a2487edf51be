package ru.melvilor.dmbonus.presentation.storeservices.take

import android.app.Application
import android.os.Bundle

import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import auth.AuthStateInteractor

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.utils.BasketPadding

import ru.melvilor.dmbonus.preferences.AppPreferences

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.mapper.myorderitem.MyOrdersItemMapper
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.basket.UserSelf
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

import rx.applyObservableSchedulers
import rx.applySingleSchedulers

class StoreServicesTakeViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val storeServicesInteractor: StoreServicesInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val myOrdersItemMapper: MyOrdersItemMapper,
    private val dmPreferences: AppPreferences,
): BaseViewModel() {

    private var userAndOrders: StoreServicesInteractor.UserAndOrders? = null

    val recyclerStateLiveData = MutableLiveData(listOf<RecyclerItem>())
    val toolbarLiveData = MutableLiveData<DmToolbar.ToolbarState>()
    val requestStateLiveData = RequestMutableLiveData()

    private var storeAlias: String = ""
    private var lineId: String = ""

    private var pickupRequestState: RequestState = RequestState.Idle

    /**
     * Every auth-state emission reloads the data, so returning from gotoAuth signed in rebuilds
     * the list for the authorized user.
     */
    init {
        launch {
            authStateInteractor.observeAuthState()
                .applyObservableSchedulers()
                .doOnNext {
                    loadData()
                }
                .subscribe()
        }
    }

    //region ACTIONS
    internal fun doPickup() {
        launch {
            // Null when nothing has loaded yet, in which case null is passed as the order list.
            val orderNumbers = userAndOrders?.orders?.map { it.code }

            storeServicesInteractor.pickup(storeAlias, lineId, ElektroLine.Ticket.Service.PICKUP, orderNumbers)
                .applySingleSchedulers()
                .doOnSubscribe {
                    pickupRequestState = RequestState.Progress()
                    populateRecycler()
                }
                .doOnError {
                    // Reset to Idle on failure too, so the pickup button is usable again after the
                    // error toast.
                    pickupRequestState = RequestState.Idle
                    populateRecycler()
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                }
                .doOnSuccess {
                    pickupRequestState = RequestState.Idle
                    populateRecycler()
                    nav.openPickupTicket(true)
                }
                .subscribe()
        }
    }

    internal fun gotoAuth() {
        val reasonTitle = app.getString(R.string.auth_offer_text_sore_services_take)
        nav.openAuthOffer(reasonTitle, AuthorizationReason.StoreServicesTake, false)
    }

    internal fun gotoMyOrders() {
        // Returns to main first, so My Orders opens from there rather than on top of this screen.
        nav.backToMain()
        nav.openMyOrders()
    }

    internal fun gotoOrderFindOrderId() {
        val screenUid = lineId
        // Empty string when data has not loaded yet.
        val order = userAndOrders?.customerInfo.orEmpty()

        // LINE_ID and LINE_ID_PHONE pick the order-number flow or the phone flow. Both pass the
        // same screenUid, order and store alias.
        nav.openOrderStatusQuestion(LINE_ID, screenUid, order, storeAlias)
    }

    internal fun gotoOrderFindPhone() {
        val screenUid = lineId
        val order = userAndOrders?.customerInfo.orEmpty()

        nav.openOrderStatusQuestion(LINE_ID_PHONE, screenUid, order, storeAlias)
    }

    //endregion

    private fun loadData() {
        launch {
            storeServicesInteractor
                .load(storeAlias)
                .applySingleSchedulers()
                .doOnSubscribe {
                    requestStateLiveData.toLoading()
                }
                .doOnError {
                    // The retry action reruns this same load.
                    requestStateLiveData.toError(app, ::loadData)
                }
                .doOnSuccess { data ->
                    userAndOrders = data
                    populateRecycler()
                }
                .subscribe()
        }
    }

    private fun populateRecycler() {
        val stateItems: MutableList<RecyclerItem> = mutableListOf()

        stateItems += TitleItem.State(
            "take_order_title", app.getString(R.string.take_order),
            titleTypefaceId = ZooR.style.BigHeader28BlackBold,
            contentPaddings = BasketPadding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
        )

        // Without loaded data, only the title and the two question items are shown.
        userAndOrders?.let { data ->
            val user = data.user
            val orders = data.orders

            val readyOrdersItem = ReadyOrdersItem.State(
                "ready_orders",
                contentPaddings = BasketPadding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 16.dp),
                actPickup = ::doPickup,
                pickupRequestState = pickupRequestState,
                orders = orders.map { order ->
                    myOrdersItemMapper.getTitleNoPrice(order) to order.entries
                        ?.mapNotNull { if (it.hasAvailable) goodsPreviewMapper.fromOrderEntry(it, true) else null }
                        .orEmpty()
                }
            )

            val allOrdersItem = RoundedMenuItem.State(
                "goto_all_orders", R.drawable.ic_menu_basket, app.getString(R.string.no_orders), ZooR.style.BigHeader28BlackBold, app.getString(R.string.no_orders_open_all),
                actionClick = ::gotoMyOrders,
                contentPaddings = BasketPadding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
                rightIcon = 0,
            )

            val loginItem = RoundedMenuItem.State(
                "login_order", R.drawable.ic_profile_undefined, app.getString(R.string.enter_profile),
                actionClick = ::gotoAuth,
                contentPaddings = BasketPadding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
                rightIcon = 0,
            )

            val othersOrdersTitle = TitleItem.State(
                "take_order_other_title", app.getString(R.string.take_order_other),
                titleTypefaceId = ZooR.style.BigHeader28BlackBold,
                contentPaddings = BasketPadding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp),
            )

            // Signed-in users see their ready orders (or a link to all orders), guests get a login item
            if (user is UserSelf.Authorized && orders.isNotEmpty()) {
                stateItems += readyOrdersItem
                stateItems += othersOrdersTitle
            } else if (user is UserSelf.Authorized && orders.isEmpty()) {
                stateItems += allOrdersItem
                stateItems += othersOrdersTitle
            } else if (user is UserSelf.Anonymous) {
                stateItems += loginItem
            }
        }

        stateItems += RoundedMenuItem.State(
            "return_order", R.drawable.ic_phone_40, app.getString(R.string.ask_order_by_phone),
            actionClick = ::gotoOrderFindPhone,
            contentPaddings = BasketPadding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
            rightIcon = 0,
        )

        stateItems += RoundedMenuItem.State(
            "ask_question", R.drawable.ic_number_40, app.getString(R.string.ask_order_by_order_no),
            actionClick = ::gotoOrderFindOrderId,
            contentPaddings = BasketPadding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
            rightIcon = 0,
        )

        // populateRecycler also runs after pickup state changes, so it resets the request state to
        // idle on those paths as well.
        recyclerStateLiveData.value = stateItems

        requestStateLiveData.toIdle()
    }

    fun handleToolbar() {
        toolbarLiveData.value = DmToolbar.ToolbarState(
            iconBack = ZooR.drawable.dm_back_arrow,
            iconClose = ZooR.drawable.ic_close_40,
            backAction = { nav.pop() },
            closeAction = { nav.closeStoreServices() },
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Missing arguments become empty strings. Until start runs, loads and pickups use the
        // empty defaults.
        storeAlias = arguments.getString(KEY_STORE_ALIAS).orEmpty()
        lineId = arguments.getString(KEY_LINE_ID).orEmpty()

        handleToolbar()

        // The list starts as an empty list and every populateRecycler adds at least three items,
        // so an empty list means nothing has loaded yet. A restarted screen rebuilds from the
        // cached userAndOrders without reloading.
        if (recyclerStateLiveData.value?.isEmpty() == true) {
            loadData()
        } else {
            populateRecycler()
        }
    }

    companion object {
        private const val KEY_STORE_ALIAS = "STORE_ALIAS"
        private const val KEY_LINE_ID = "STORE_LINE_ID"
        private const val LINE_ID = "ORDER_STATUS_WHY_ORDER_ID"
        private const val LINE_ID_PHONE = "ORDER_STATUS_WHY_PHONE"
    }
}
