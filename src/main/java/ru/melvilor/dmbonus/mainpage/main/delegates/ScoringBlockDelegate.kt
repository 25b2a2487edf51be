/*
 * Builds the order-survey block of the main page and keeps it fed from two paths. A load launches
 * a job that fetches all user orders and publishes a result into uiState, which the load returns
 * at once. That job sets ERROR when the orders are not Data. It shows survey content only in debug
 * builds or for test users, and gives everyone else an empty Data. Separately, start() and
 * onStop() add and remove an exchanger subscription that pushes the first resolved order needing a
 * survey into the survey and rating delegates. onCleared() detaches the survey state observer and
 * clears both delegates.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.orders.OrderSurveyEligibilityUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase
import ru.melvilor.dmbonus.mainpage.domain.orders.Resource
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailEvents
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Delegate that checks for an order feedback survey to show
 */
class ScoringBlockDelegate(
    private val dmPreferences: AppPreferences,
    val userRepository: UserSelfRepository,
    val orderSurveyItemDelegate: OrderRateViewModel2,
    private val rateOrderDelegate: OrderDetailEvents,
    private val exchanger: DataMediator,
    val getAllUserOrdersInteractor: OrdersFlowUseCase,
    private val getNeedToShowSurveyInteractor: OrderSurveyEligibilityUseCase,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val blockApmEventsProcessor: ApmBlockReporter,
    resManager: ResourceProvider,
) : BaseDelegate(), BlockLoader<BlocksData.BlockData.Scoring>, ScrollKeeper.Provider {

    /**
     * Read once at construction, so it refers to whatever isProcessing held at that moment.
     */
    val surveyLiveData = orderSurveyItemDelegate.isProcessing

    /**
     * The same flow is returned by every load; it starts as EMPTY and is filled later by the load
     * job.
     */
    val uiState = MutableStateFlow(MainPageResult.EMPTY)

    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    val primaryLightColor = ContextCompat.getColor(resManager.context, R.color.primary_light4)

    /**
     * A property reference, so each get() reads the survey view model's current stateLiveData
     * rather than a value captured here.
     */
    private val stateLiveData = orderSurveyItemDelegate::stateLiveData

    /**
     * A single instance, so the removeObserver calls in the load and in onCleared match the
     * observer that was registered.
     */
    val stateObserver = SurveyOrderObserver(this)

    var background: String? = null

    var scoring: BlocksData.BlockData.Scoring? = null

    /**
     * Overwritten by loadBlockForScreen, and loadBlock reuses it, so a later loadBlock keeps the
     * screen of the last explicit load.
     */
    var screen: MainPageScreens = MainPageScreens.MAIN_PAGE

    init {
        setDeepLink(MainPageDelegateType.SCORING.uuid)
    }

    /**
     * The running load; cancelling it on each new load leaves only the latest one writing uiState.
     */
    private var job: Job? = null
    override fun onCleared() {
        stateLiveData.get().removeObserver(stateObserver)
        orderSurveyItemDelegate.onCleared()
        rateOrderDelegate.onCleared()
        super.onCleared()
    }

    override fun onStop() {
        // Undoes start(): drops the orders-list subscription and pairs clearStage with saveStage.
        exchanger.removeKey("MAIN_PAGE_ORDERS_LIST")
        orderSurveyItemDelegate.clearStage()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)

    override suspend fun loadBlock(data: BlocksData.BlockData.Scoring): MutableStateFlow<MainPageResult> = loadBlockForScreen(data, screen, null)

    override suspend fun loadBlockForScreen(data: BlocksData.BlockData.Scoring, screen: MainPageScreens, sectionId: String?): MutableStateFlow<MainPageResult> {
        scoring = data
        this.screen = screen
        background = data.background
        // The survey's later states reach the block through its observer (removed in onCleared);
        // removing it first keeps it registered once over repeated loads.
        stateLiveData.get().removeObserver(stateObserver)
        stateLiveData.get().observeForever(stateObserver)
        // Cancels a previous load still in flight before starting a new one.
        job?.cancel()
        job = delegateScope.launch {
            val allUserOrders = getAllUserOrdersInteractor.execute(params = Unit)
            // Any result other than Resource.Data is treated as a failure: it is reported to APM
            // and the block shows ERROR.
            if (allUserOrders !is Resource.Data) {
                blockApmEventsProcessor.markError(MainPageDelegateType.SCORING.uuid, data.id)
                uiState.value = MainPageResult.ERROR
                return@launch
            }
            // A missing user counts as not a test user, because null == true is false.
            if (dmPreferences.isDebug || userRepository.get()?.isTest == true) {
                // The eligibility check runs sequentially inside the coroutine, once per order;
                // for example, 3 orders with 1 eligible leave a one-element list.
                val ordersForFeedback = allUserOrders.value.filter {
                    getNeedToShowSurveyInteractor.execute(it)
                }
                // Content-loaded is logged only on this branch, never for the empty Data given to
                // other users.
                blockApmEventsProcessor.logContentLoaded(
                    blockId = data.id,
                    blockType = MainPageDelegateType.SCORING.uuid,
                    isCache = false,
                    screenId = screen.value,
                    sectionId = sectionId,
                )
                // A non-empty list yields a SurveyOrderItem. An empty list still yields one item,
                // the empty placeholder, so items always holds exactly one entry here.
                val item = if (ordersForFeedback.isNotEmpty()) {
                    SurveyOrderItem(data, orderSurveyItemDelegate)
                } else {
                    EmptyBlockItem.SurveyOrderEmptyItem
                }
                uiState.value = MainPageResult.Data(
                    items = listOf(item),
                    ordersForFeedback = ordersForFeedback,
                )
            } else {
                uiState.emit(MainPageResult.Data())
            }

        }
        // Returned before the job finishes, so callers first see EMPTY or the previous load's
        // value.
        return uiState
    }

    override fun start() {
        // The subscription is removed in onStop, so start and onStop must be called in pairs.
        exchanger.observeKey("MAIN_PAGE_ORDERS_LIST", Observer(::checkSurvey))
        orderSurveyItemDelegate.saveStage()
    }

    private fun checkSurvey(ordersList: List<Order>) {
        ordersList
            .firstOrNull {
                // Only the first order that is both Resolved and flagged needShowSurvey is used;
                // an empty list or no match does nothing.
                it.orderStatus is OrderStatus.Resolved && it.needShowSurvey
            }
            ?.let { order ->
                delegateScope.launch {
                    // Both delegates receive the order before updateOrder is called with its code.
                    orderSurveyItemDelegate.setOrder(order)
                    rateOrderDelegate.setOrder(order)
                    orderSurveyItemDelegate.updateOrder(orderId = order.code)
                }
            }
    }
}
