/*
 * Drives a screen that shows orders looked up by GUID, order number or phone, and turns them into
 * recycler items plus request, toolbar and survey state. A lookup is set up once from the screen
 * arguments and loaded page by page. Each load stores the orders and the local user, then rebuilds
 * the whole item list in updateState. That rebuild reads shared state: the survey, repeat and
 * prolongation flags, the electronic-queue flag and the expand state of each order. Item callbacks
 * from the mapper change that state and rebuild again, or hand off to the navigator, the clipboard
 * or a map app.
 */
package ru.melvilor.dmbonus.presentation.orders.orderspage

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import basket.BasketRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.utils.safeLet
import googlepay.GooglePayInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersInteractor
import payment.PaymentInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.mapper.orderitem.OrderItemStateMapper
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.PointOfService
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.orders.base.BaseOrdersViewModel
import ru.melvilor.dmbonus.presentation.orders.orderrate.OrderSurveyItemDelegate
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import rx.mapToSimpleResponse
import samsungpay.SamsungPayInteractor
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import java.util.Locale

/**
 * Adds single-order and phone lookups, paging, survey loading and electronic-queue requests on top
 * of the base orders view model, and feeds its state to the list through LiveData.
 */
class OrdersPageViewModel(
    app: Application,
    exchanger: Exchanger,
    ordersInteractor: OrdersInteractor,
    basketRepository: BasketRepository,
    paymentInteractor: PaymentInteractor,
    googlePayInteractor: GooglePayInteractor,
    samsungPayInteractor: SamsungPayInteractor,
    nav: Navigator,
    analytics: Analytics,
    private val orderItemStateMapper: OrderItemStateMapper,
    val orderSurveyItemDelegate: OrderSurveyItemDelegate,
    private val dmPreferences: AppPreferences,
    private val storeServicesInteractor: StoreServicesInteractor,
    private val userRepository: UserRepository
) : BaseOrdersViewModel(
    app,
    exchanger,
    ordersInteractor,
    basketRepository,
    paymentInteractor,
    googlePayInteractor,
    samsungPayInteractor,
    nav,
    analytics
) {

    /**
     * The lookup parameters are read from the arguments in startOrdersList. On each load the first
     * non-null of guid, order number and phone decides which request is made.
     */
    private var orderGuid: String? = null
    private var orderNumber: String? = null
    private var phone: String? = null
    /**
     * Makes startOrdersList take effect only once per view model instance.
     */
    private var inited = false

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val ordersRecyclerViewState = RecyclerInfinityLiveData(InfinityState())

    val requestState = RequestMutableLiveData()

    /**
     * The back icon pops the navigator and the right-hand text opens feedback. The title and label
     * come from string resources.
     */
    init {
        toolbarState.value = DmToolbar.ToolbarState(
            title = app.getString(R.string.orders_state),
            leftIcon = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            leftIconClickListener = { nav.pop() },
            rightText = app.getString(R.string.feedback),
            rightTextClickListener = { nav.openFeedback() },
            rightTextStyle = R.style.SimpleText14BlueBold
        )
    }

    /**
     * The local user from the latest successful load, used to compare phones when building items.
     */
    private var userLocal: UserSelf.Authorized? = null

    /**
     * hasNext is set to false here. The empty message differs for a phone lookup.
     */
    private fun emptyState() {
        // The empty message picks its resource by phone alone, so a phone lookup gets its own text
        // even if a guid or number was also given.
        ordersRecyclerViewState.toIdle(hasNext = false)
        requestState.toEmpty(
            RequestStateHelper.getNewDefaultEmpty(
                iconResId = if (phone != null) {
                    R.string.orders_list_empty_phone
                } else {
                    R.string.orders_list_empty_order
                },
                desc = app,
                countLoadedPages = ordersRecyclerViewState.value?.curPage ?: 0,
                loadedListSize = ordersRecyclerViewState.value?.list?.size ?: 0
            )
        )
    }

    /**
     * The latest non-empty result of a load. For a phone lookup it holds every order fetched so
     * far, not just one page, because each request asks for all pages up to the current one.
     */
    private var ordersList: List<Order>? = null

    private fun ordersState(
        list: List<Order>,
        curPage: Int,
        hasNext: Boolean
    ) {
        // A survey is loaded only for a single order found by order number, once it is resolved
        // and flagged for a survey.
        if (orderNumber != null &&
            list.size == 1
        ) {
            val order = list.first()
            if (
                order.orderStatus is OrderStatus.Resolved &&
                    order.needShowSurvey
            ) {
                orderSurveyItemDelegate.loadSurvey(order.code)
            }
        }
        updateState(curPage, hasNext)
    }

    /**
     * The lookup fields are copied into locals so the deferred query uses the values from when
     * this call was made.
     */
    private fun reloadOrders(curPage: Int) {
        val orderId = orderNumber
        val ph = phone
        val guid = orderGuid

        // Stays 1 for guid and number lookups, so the hasNext check (1 > (curPage + 1) * 10) is
        // always false. Only a phone lookup overwrites it with the server total.
        var totalItemsCount = 1

        safeSubscribe(::loadDisposable) {
            // The zip fails if either the order query or the local user read fails, and both
            // errors reach the same error branch.
            Single.zip(
                Single.defer<List<Order>> {
                    when {
                        guid != null -> {
                            ordersInteractor.orderRepository.getOrderByGuid(guid, "payments,price")
                                .map { listOf(it) }
                        }

                        orderId != null -> {
                            // Only ten-character order codes are requested
                            if (orderId.length == 10) {
                                ordersInteractor.orderRepository.getOrder(orderId, "payments,price")
                                    .map {
                                        listOf(it)
                                    }
                            } else {
                                // Codes of any other length produce an empty list, which ends up
                                // in emptyState without a network call.
                                Single.just(emptyList())
                            }
                        }

                        ph != null -> {
                            // The count is cumulative: page 0 asks for 10 orders and page 2 asks
                            // for 30, so each page reloads the whole list.
                            ordersInteractor.orderRepository.getOrdersForPhone(
                                ph,
                                (curPage + 1) * LIMIT,
                                "payments,price"
                            )
                                .flatMap { pagingOrders ->
                                    totalItemsCount = pagingOrders.meta?.total ?: 0
                                    Single.just(pagingOrders.orders)
                                }
                        }

                        else -> {
                            Single.just(emptyList())
                        }
                    }
                },
                userRepository.getUserSelfInfoLocal()
            ) { orders, userSelf ->
                orders to userSelf
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The recycler and the request state are both switched to loading before the
                    // request runs. The current list size is passed so the loading UI can tell a
                    // first load from a further page.
                    ordersRecyclerViewState.toPageLoading(curPage)
                    requestState.toLoading(curPage, ordersRecyclerViewState.value?.list?.size ?: 0)
                }
                .subscribe({ (orders, userSelf) ->
                    userLocal = userSelf
                    if (!orders.isNullOrEmpty()) {
                        ordersList = orders
                        // Worked example for a phone lookup with a total of 25: page 0 gives 25 >
                        // 10, so there is a next page; page 2 gives 25 > 30, so paging stops.
                        ordersState(orders, curPage, totalItemsCount > (curPage + 1) * LIMIT)
                    } else {
                        emptyState()
                    }
                }, { e ->
                    if (e is HttpException && e.code() == 404) {
                        emptyState()
                    } else {
                        ordersRecyclerViewState.toPageError(curPage)
                        // The error state gets the failed page and reloadOrders as its retry
                        // action, so a retry reloads that same page.
                        requestState.toError(
                            RequestStateHelper.getNewDefaultError(
                                app,
                                ::reloadOrders,
                                curPage,
                                ordersRecyclerViewState.value?.list?.size ?: 0
                            )
                        )
                    }
                })
        }
    }

    /**
     * Set to true when queue taking failed for lack of location permission, so observers can ask
     * for it. retryTakeElectroQueue then repeats the request.
     */
    val locationPermission = MutableLiveData<Boolean>()

    private var pointOfService: PointOfService? = null

    private var orderCode: String? = null

    private fun showShopOnMap(lat: Double, lon: Double) {
        // Locale.ENGLISH keeps a dot as the decimal separator. For example, 55.75 and 37.61 become
        // "geo:55.750000,37.610000".
        val url = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lon)
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The activity is started from the Application context, which needs the new-task flag.
        mapIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // With no app able to open geo URIs, the user is asked to install a maps app instead of
        // the start failing.
        if (mapIntent.resolveActivity(app.packageManager) != null) {
            try {
                app.startActivity(mapIntent)
            } catch (e: Exception) {
                // do nothing
            }
        } else {
            nav.showMessage(app.getString(R.string.need_install_map_application))
        }
    }

    private fun takeElectroQueue(orderCode: String, pointOfService: PointOfService) {
        subscribeSafely {
            // Missing coordinates are sent as 0.0.
            storeServicesInteractor.getElectroQueue(
                orderCode,
                pointOfService.latitude ?: 0.0,
                pointOfService.longitude ?: 0.0,
                pointOfService.alias ?: ""
            ).mapToSimpleResponse()
                .doOnSubscribe {
                    // The flag is put into the rebuilt items so they can show queue progress. It
                    // is cleared on both success and error.
                    queueLoading = true
                    updateState()
                }
                .subscribe({
                    queueLoading = false
                    updateState()
                    nav.onElectroQueueTaken()
                    nav.openElectroQueue()
                }, { e ->
                    queueLoading = false
                    updateState()
                    when (e) {
                        is StoreServicesInteractor.HasActiveQueueException -> {
                            // An existing active queue is treated like success and simply opens
                            // the queue screen.
                            nav.openElectroQueue()
                        }

                        is StoreServicesInteractor.StoreDistanceException -> {
                            nav.showError(app.getString(R.string.distance_to_store), true)
                        }

                        is StoreServicesInteractor.LocationPermissionException -> {
                            // Remember the request so it can be retried once the permission is granted
                            this.orderCode = orderCode
                            this.pointOfService = pointOfService
                            locationPermission.value = true
                        }

                        is StoreServicesInteractor.LocationEnabledException -> {
                            nav.showError(app.getString(R.string.enable_location), true)
                        }

                        else -> {
                            nav.showError(app.getString(R.string.general_toast_error), true)
                        }
                    }
                })
        }
    }

    /**
     * Repeats the queue request saved in the location-permission branch. It does nothing until
     * that branch has stored an order code and point of service.
     */
    fun retryTakeElectroQueue() {
        safeLet(orderCode, pointOfService) { orderCode, pointOfService ->
            takeElectroQueue(orderCode, pointOfService)
        }

    }

    private var queueLoading = false

    /**
     * Rebuilds every item from ordersList and replaces the recycler contents, so any change to
     * shared state becomes visible only through this method.
     */
    private fun updateState(curPage: Int, hasNext: Boolean) {
        val listItems = ArrayList<RecyclerItem>()
        // Dates are shown only when more than one order is listed.
        val showDates = (ordersList?.size ?: 0) > 1
        ordersList?.let {
            var firstItem = true
            it.forEach { order ->
                val orderEntriesState = orderEntriesStates.getOrPut(order.code) {
                    OrderEntriesState()
                }
                val orderItems = createOrderItems(order, orderEntriesState, firstItem, showDates)
                listItems.addAll(orderItems)

                firstItem = false
            }
        }
        ordersRecyclerViewState.toIdle(listItems, hasNext, curPage)
        requestState.toIdle()
    }

    private val orderEntriesStates = mutableMapOf<String, OrderEntriesState>()

    /**
     * Toggles the available-entries section only for orders already in the map, which updateState
     * fills. The list is rebuilt either way.
     */
    private fun changeAvailableEntries(orderCode: String) {
        orderEntriesStates[orderCode]?.let {
            orderEntriesStates[orderCode] = it.copy(availableEntriesExpanded = !it.availableEntriesExpanded)
        }
        updateState()
    }

    /**
     * Same as changeAvailableEntries, but for the unavailable-entries section.
     */
    private fun changeUnavailableEntries(orderCode: String) {
        orderEntriesStates[orderCode]?.let {
            orderEntriesStates[orderCode] = it.copy(unavailableEntriesExpanded = !it.unavailableEntriesExpanded)
        }
        updateState()
    }

    /**
     * Collects the current view state for one order and passes it to the mapper together with
     * every item callback.
     */
    private fun createOrderItems(
        order: Order,
        orderEntriesState: OrderEntriesState,
        firstItem: Boolean,
        showDates: Boolean
    ): List<RecyclerItem> {
        val orderCode = order.code
        val survey = orderSurveyItemDelegate.state.value
        // An order counts as being disassembled while its code is a key in repeatedOrders.
        val isDisassembling = repeatedOrders.containsKey(orderCode)
        val isRepeatOrderLoading = repeatOrderLoadingList.contains(orderCode)
        val isProlongOrderLoading = prolongationLoading
        val cityHasFull = storeServicesInteractor.repository.getActiveTicket() != null
        val queueLoading = this.queueLoading
        val availableEntriesExpanded = orderEntriesState.availableEntriesExpanded
        val unavailableEntriesExpanded = orderEntriesState.unavailableEntriesExpanded
        // True when the order's authorised phone equals the local user's phone. Under Kotlin
        // equality this also holds when both are null.
        val hasMyPhone = order.delivery?.customer?.authPhone == userLocal?.user?.phone
        return orderItemStateMapper.fromOrderToItemsList(
            order,
            firstItem,
            showDates,
            survey,
            isRepeatOrderLoading,
            isDisassembling,
            isProlongOrderLoading,
            cityHasFull,
            queueLoading,
            availableEntriesExpanded,
            unavailableEntriesExpanded,
            {
                // The success page opens only when the "open_order_success_page" preference is
                // true. It defaults to false.
                if (dmPreferences.preferences.getBoolean("open_order_success_page", false)) {
                    nav.openBasketSuccess(orderCode)
                }
            },
            { orderNumber ->
                val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The order number is used as both the clip label and the clip text.
                val clip = ClipData.newPlainText(orderNumber, orderNumber)
                clipboard.setPrimaryClip(clip)
                nav.showMessage(app.getString(R.string.order_number_copy), true)
            },
            ::requestDisassembleOrder,
            ::requestChangePaymentMethod,
            ::pay,
            ::orderProlongation,
            { guid -> nav.openCancelOrderAlert(guid, order.orderCancelMessage) },
            ::confirmPartialOrder,
            { nav.openUrl(url = it) },
            ::showShopOnMap,
            { entries ->
                repeatOrder(orderCode, entries)
            },
            { nav.openBasket() },
            ::putToBasket,
            { goodsId, variantId ->
                nav.openProduct(goodsId, null, variantId, null, false, Analytics.DeepLinkSource.PREVIOUS_ORDERS)
            },
            ::takeElectroQueue,
            ::changeAvailableEntries,
            ::changeAvailableEntries,
            ::changeUnavailableEntries,
            ::changeUnavailableEntries,
            hasMyPhone
        )
    }

    /**
     * Rebuilds while keeping the recycler's current page and hasNext. With no recycler value yet,
     * it uses page 0 and assumes more pages.
     */
    override fun updateState() {
        updateState(
            ordersRecyclerViewState.value?.curPage ?: 0,
            ordersRecyclerViewState.value?.hasNext ?: true
        )
    }

    /**
     * Restarts loading from the first page.
     */
    override fun reloadOrders() {
        reloadOrders(0)
    }

    /**
     * This screen always reports the provider status as available.
     */
    override fun providerStatusAvailable(): Boolean = true

    val inAppReviewShowing: MutableLiveData<Boolean> = orderSurveyItemDelegate.inAppReviewShowing

    /**
     * While observed, each new survey state rebuilds the items, so createOrderItems reads the
     * latest survey.
     */
    val surveyState = MediatorLiveData<SurveyOrderItem.State>().apply {
        addSource(orderSurveyItemDelegate.state) {
            updateState()
        }
    }

    /**
     * The adapter asks for a page index when it needs more data, and that page is loaded with the
     * current lookup.
     */
    val ordersListRecyclerCallback: RecyclerAdapter.OperationsCallBack = object : RecyclerAdapter.OperationsCallBack {
        override fun loadRange(curPage: Int) {
            reloadOrders(curPage)
        }
    }

    fun startOrdersList(arguments: Bundle?) {
        // If the arguments are null, the flag is still set and nothing is loaded, so later calls
        // do nothing either.
        if (inited.not()) {
            inited = true
            arguments?.let {
                orderNumber = it.getString("ORDER_ID_KEY", null)
                phone = it.getString("ORDER_PHONE_KEY", null)
                orderGuid = it.getString("ORDER_GUID_KEY", null)
                reloadOrders()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops the location updates from the store services' location provider when the view
        // model is cleared.
        val locationProvider = storeServicesInteractor.locationProvider
        locationProvider.locationClient.removeLocationUpdates(locationProvider.locationCallback)
    }

    /**
     * Both entry sections of an order start collapsed.
     */
    data class OrderEntriesState(
        val availableEntriesExpanded: Boolean = false,
        val unavailableEntriesExpanded: Boolean = false,
    )

    companion object {
        /**
         * Page size for phone lookups; the n-th page (0-based) asks for (n + 1) * 10 orders.
         */
        private const val LIMIT = 10
    }
}
