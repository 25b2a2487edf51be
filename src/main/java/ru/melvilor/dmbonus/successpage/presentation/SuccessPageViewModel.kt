/*
 * Builds the success page after checkout as a list of recycler items and publishes it through a
 * state flow. One holder object supplies every delegate that owns the page's state: orders,
 * payment status, header, timer, banners, notifications and remaining goods. The constructor links
 * each success-page delegate back to this view model. start reads the order transport from the
 * arguments and requests the first load. After that, loadData, the callbacks from the product view
 * and observeUpdates all end in onSuccess, which reads the delegates' current state and replaces
 * the whole list. onStop and onCleared cancel the running load and stop the goods delegate.
 */
package ru.melvilor.dmbonus.successpage.presentation

import ru.melvilor.dmbonus.utils.DimensionUtils

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.successpage.SuccessPageReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem
import ru.melvilor.dmbonus.ScreenController.ScreenListener
import ru.melvilor.dmbonus.domain.basket.model.sumSuccessPageCounts
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.orders.isAwaitingOnlinePayment
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.order.OrderPaymentErrorTime
import ru.melvilor.dmbonus.model.order.OrderPaymentErrorTimeWrapper
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.programmatica.api.ui.ProgrammaticaBannersItem
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPageBaseDelegate
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPageDelegates
import ru.melvilor.dmbonus.successpage.presentation.delegate.AuthNotificationReference
import ru.melvilor.dmbonus.successpage.presentation.delegate.StoreDeliveryClickReference
import ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.Job

/**
 * Implements the product view callbacks so that the goods delegate can drive reloads, and provides
 * scroll keepers for nested lists. Most of its state lives in the delegates of delegateHolder, not
 * in fields of this class.
 */
class SuccessPageViewModel(
        private val navCart: BasketNavigator,
        val delegateHolder: SuccessPageDelegates,
        private val successPageAnalytics: SuccessPageReporter,
        savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle),
    ProductDelegateView,
    ScreenListener,
    ScrollKeeper.Provider {

    private var hasLoaded = false
    /**
     * Holds the job from the latest loadData call, so that onStop and onCleared can cancel it. A
     * new loadData call replaces the reference without cancelling the earlier job.
     */
    private var loadJob: Job? = null
    /**
     * Backs scrollKeeperFor, so every nested list id keeps its scroll position while the view
     * model lives.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    /**
     * Starts empty, so the fragment renders nothing until the first onSuccess. Each rebuild
     * assigns a new list as a whole and never changes the old one in place.
     */
    private val stateFlow = MutableStateFlow<List<RecyclerItem>>(emptyList())
    private val headerDelegate = delegateHolder.headerDelegate
    internal val paymentViewModel = delegateHolder.paymentStatusDelegate
    private val loadedItems = LinkedHashSet<RecyclerItem>()
    private val orderTransportState = delegateHolder.orderTransportState
    /**
     * Makes trackSuccessView fire once per view model instance, on the first full build whose
     * payment status is not AWAITING.
     */
    private var firstLoad = true

    /** What the fragment reads: the built list, the header presenter, the views its tracker saw and its start state. */
    val adapterState: StateFlow<List<RecyclerItem>> = stateFlow.asStateFlow()
    /**
     * Returns the same header delegate instance that onSuccess writes the success animation item
     * into.
     */
    val headerPresenter get() = headerDelegate
    val externalViews: MutableSet<String> = HashSet()
    var wasStarted = false
    var startJob: Job? = null

    /**
     * The order matters. The goods delegate gets this view model as its provider first, then the
     * base delegates are initialised. Parent references are set next. Each delegate's parent is
     * assigned before its onParentAttached runs, so the callback can already reach the view model
     * through parent. All success-page delegates share a single holder reference.
     */
    init {
        delegateHolder.goodsDelegate.attachProvider(this)
        val allDelegates = delegateHolder.allDelegates
        // Only delegates that are BaseDelegate instances are passed to initDelegates. Any other
        // entries in allDelegates are left out here.
        initDelegates(*allDelegates.filterIsInstance<BaseDelegate>().toTypedArray())
        val parentRef = SuccessPageViewModelHolder(this)
        allDelegates.filterIsInstance<SuccessPageBaseDelegate>().forEach { delegate ->
            delegate.parent = parentRef
            delegate.onParentAttached()
        }
    }

    /**
     * Adds a transparent spacer whose id is built from its height and colour. The 40 dp and 20 dp
     * spacers in onSuccess therefore get different ids. Two spacers of the same height in one list
     * would share an id.
     */
    private fun addEmptyItem(list: ArrayList<RecyclerItem>, height: ViewDimension.Dp) {
        val emptyItem = EmptyItem.State(
            "empty_state_${height.value}_${R.color.colorTransparent}",
            height.value,
            backgroundColor = R.color.colorTransparent
        )
        list.add(emptyItem)
    }

    /**
     * Every progress, error and cart callback from the product view goes through loadData. Each
     * one reloads the data and then rebuilds the whole list rather than updating a single item.
     */
    override fun showSpinner() {
        loadData()
    }

    override fun hideProgress() {
        loadData()
    }

    override fun showError() {
        loadData()
    }

    /**
     * These fixed answers describe no product of its own: count -1, empty name, unavailable, not
     * favourite, not in the cart, not loading.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun getProductName() = ""

    override fun hideDialog() {
        loadData()
    }

    override fun isAvailable() = false

    override fun showAddedToCart() {
        loadData()
    }

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    /**
     * Runs the load in the load delegate's own scope, not in viewModelScope. onSuccess runs only
     * after load returns normally. If load throws or the job is cancelled, the list is not rebuilt
     * by this call.
     */
    fun loadData() {
        val loadDataDelegate = delegateHolder.loadDataDelegate
        val onLoaded: () -> Unit = { onSuccess() }
        loadJob = loadDataDelegate.delegateScope.launch {
            loadDataDelegate.load()
            onLoaded()
        }
    }

    /** Rebuilds the list when the header, the gift banner or the payment progress changes; the fragment runs it on each start. */
    suspend fun observeUpdates() {
        // Any emission from the header state, the gift banner state or the payment progress flag
        // triggers a full rebuild. collect suspends until the caller's coroutine is cancelled, so
        // the caller decides how long updates are observed.
        merge(delegateHolder.headerDelegate.headerState, delegateHolder.giftBannerDelegate.bannerState, delegateHolder.paymentProcessDelegate.isProcessing)
            .collect { onSuccess() }
    }

    override fun updateCartView() {
        loadData()
    }

    override suspend fun loadState(): Any? = null

    override fun isFavourite() = false

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun onProductSelected(productId: ProductUniqueId) {
        loadData()
    }

    override fun isLoading(): Boolean = false

    override fun isInCart(): Boolean = false

    override fun showProgress() {
        loadData()
    }

    /**
     * Stops the goods delegate before clearing it and cancels the pending load, so no load
     * completes after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        val holder = delegateHolder
        holder.goodsDelegate.stop()
        loadJob?.cancel()
        loadJob = null
        holder.goodsDelegate.clear()
    }

    /**
     * Unlike onCleared, this does not clear the goods delegate, so its data stays available after
     * a restart. It does unbind the trigger display logic.
     */
    override fun onStop() {
        super.onStop()
        val holder = delegateHolder
        holder.goodsDelegate.stop()
        loadJob?.cancel()
        loadJob = null
        holder.triggerDisplayLogicDelegate.unbind()
    }

    /**
     * Rebuilds the full list from the delegates' current state. The list can end early with a
     * redirect to the cart. Otherwise it builds one of three layouts, chosen by the load state,
     * and the last step publishes the items to stateFlow.
     */
    override fun onSuccess() {
        val progressBackground = R.color.base_light4
        val holder = delegateHolder
        val bonusCardDelegate = holder.bonusCardDelegate
        val paymentStatusDelegate = holder.paymentStatusDelegate
        val header = holder.headerDelegate
        val loadStateDelegate = holder.loadStateDelegate
        // Marks the bonus card as not shown at the start of every rebuild, whatever branch is
        // taken next.
        bonusCardDelegate.cardPresenter.isShown = false
        val ordersDelegate = holder.ordersDelegate
        // A null order list counts the same as an empty one here. In both cases there are no
        // orders, so the missing active order below does not cause a redirect.
        val hasNoOrders = ordersDelegate.orders.isNullOrEmpty()
        // The active order is the first one that is active, has no customer cancellation date, and
        // is not in excludedOrderGuids.
        val activeOrder = ordersDelegate.orders?.firstOrNull { order ->
            order.isActive &&
                    order.customerCancellationDate.isNullOrEmpty() &&
                    order.guid !in ordersDelegate.excludedOrderGuids
        }
        // Orders exist but none of them is active any more, or the page is opened again
        if (!hasNoOrders && activeOrder == null || orderTransportState.isReselectSuccessPage) {
            // Navigation runs on the main dispatcher in viewModelScope, so it is not cancelled
            // together with loadJob.
            viewModelScope.launch(Dispatchers.Main) {
                navCart.openCart()
            }
            return
        }
        val items = ArrayList<RecyclerItem>()
        // Each branch fills the same items list and returns it, and the when value becomes the
        // published list.
        val resultItems = when (loadStateDelegate.loadState) {
            LoadState.IDLE -> {
                val timerDelegate = holder.timerDelegate
                val preferences = timerDelegate.dmPreferences
                val timerParent = timerDelegate.parent
                // The status is read through the timer delegate's parent chain. If any link is
                // null, timerStatus is null. Null is not SUCCESS, so the timer block below still
                // runs.
                val timerStatus = timerParent?.viewModel?.delegateHolder?.paymentStatusDelegate?.paymentStatus
                // The payment timer is not needed for a successful payment without an unpaid reason
                if (timerStatus != OrderPaymentStatus.SUCCESS ||
                    timerParent?.viewModel?.delegateHolder?.ordersDelegate?.lastUnpaidReason != null
                ) {
                    // Looks up an error time saved earlier for this order id in the preferences.
                    // The result is null when the order has no id or no saved entry.
                    val savedErrorTime = timerParent?.viewModel?.delegateHolder?.orderTransportState
                        ?.orderTransport?.id?.let { orderId ->
                            preferences.orderPaymentErrorTimes?.firstOrNull { it.orderId == orderId }?.time
                        }
                    // cachedTime is filled only once. Later rebuilds reuse it, so the countdown
                    // keeps its starting point for the life of the delegate.
                    if (timerDelegate.cachedTime == null) {
                        if (savedErrorTime == null) {
                            val orderId = timerDelegate.parent?.viewModel?.delegateHolder?.orderTransportState
                                ?.orderTransport?.id
                            if (orderId != null) {
                                val time = Date().time
                                // Reads the stored wrapper directly under its key. If an entry for
                                // this order already exists, nothing is written, so the first
                                // failure time recorded for an order is kept.
                                val wrapper = preferences.getObject(
                                    "order_payment_error_time",
                                    OrderPaymentErrorTimeWrapper::class
                                )
                                val isSaved = wrapper?.times?.firstOrNull { it.orderId == orderId }?.let { true }
                                if (!(isSaved == true)) {
                                    val now = Date().time
                                    // Rebuilds the stored list from entries that are less than an
                                    // hour old, then appends this order. Example: entries 70 and
                                    // 10 minutes old leave only the 10-minute one, plus the new
                                    // one.
                                    val actualTimes = ArrayList<OrderPaymentErrorTime>()
                                    wrapper?.times?.let { times ->
                                        for (errorTime in times) {
                                            // Only errors of the last hour are kept
                                            if (now - errorTime.time < 3600000L) {
                                                actualTimes.add(errorTime)
                                            }
                                        }
                                    }
                                    actualTimes.add(OrderPaymentErrorTime(orderId, time))
                                    preferences.put(
                                        OrderPaymentErrorTimeWrapper(actualTimes),
                                        "order_payment_error_time"
                                    )
                                }
                                // The cached time is read back through orderPaymentErrorTimes
                                // rather than taken from the local time value.
                                timerDelegate.cachedTime = preferences.orderPaymentErrorTimes
                                    ?.firstOrNull { it.orderId == orderId }
                                    ?.time
                            }
                        } else {
                            timerDelegate.cachedTime = savedErrorTime
                        }
                    }
                    // A timer job is started only when a cached time exists and no earlier timer
                    // job is still active. This keeps rebuilds from launching a second timer.
                    if (timerDelegate.cachedTime != null) {
                        val timerJob = timerDelegate.loadJob
                        if (timerJob == null || !timerJob.isActive) {
                            timerDelegate.loadJob = timerDelegate.delegateScope.launch {
                                timerDelegate.runTimer()
                            }
                        }
                    }
                }

                val feedbackDelegate = holder.successPageUserFeedbackDelegate
                // Only SUCCESS and FAILED map to a poll placement. Any other status, or an
                // unreachable parent, gives null and no poll.
                val placement = when (feedbackDelegate.parent?.viewModel?.delegateHolder?.paymentStatusDelegate?.paymentStatus) {
                    OrderPaymentStatus.SUCCESS -> UserFeedbackPollPlacement.VIEW_SUCCESSFUL_TYP
                    OrderPaymentStatus.FAILED -> UserFeedbackPollPlacement.VIEW_FAILED_TYP
                    else -> null
                }
                // isExpanded is set after startPoll, so each delegate starts at most one poll
                // however often the list is rebuilt.
                placement
                    ?.takeIf { !feedbackDelegate.isExpanded }
                    ?.let { pollPlacement ->
                        feedbackDelegate.parent?.viewModel?.delegateHolder?.userFeedbackDelegate
                            ?.startPoll(pollPlacement)
                        feedbackDelegate.isExpanded = true
                    }

                // While the payment is AWAITING, the whole middle block is replaced by the payment
                // wait items below.
                if (paymentStatusDelegate.paymentStatus != OrderPaymentStatus.AWAITING) {
                    if (firstLoad) {
                        firstLoad = false
                        successPageAnalytics.trackSuccessView()
                    }

                    val headerFlow = header.mutableHeaderState
                    val isSuccess = header.parent?.viewModel?.delegateHolder?.paymentStatusDelegate?.isPaymentSuccess() == true
                    // The header is added only when the orders delegate returns loaded orders.
                    // With no loaded orders the page has no header item.
                    val headerItems: List<RecyclerItem> =
                        if (header.parent?.viewModel?.delegateHolder?.ordersDelegate?.getLoadedOrders() != null) {
                            if (isSuccess) {
                                // The first successful build places an animation item into the
                                // header's mutable state. When the animation ends, its callback
                                // sets initialized and clears that state. Until then the header
                                // below is built with loading set to true.
                                if (header.isFirstLoad) {
                                    val successAnimationItem = SuccessPageHeaderAnimationItem.State(
                                        "SuccessPageHeaderAnimationItem",
                                        true,
                                        {},
                                        {
                                            header.initialized = true
                                            headerFlow.value = null
                                        }
                                    )
                                    headerFlow.value = successAnimationItem
                                    header.isFirstLoad = false
                                }
                            }
                            val headerMapper = header.successPageHeaderMapper
                            val failureReason = header.parent?.viewModel?.delegateHolder?.ordersDelegate?.lastUnpaidReason
                            val errorTime = header.parent?.viewModel?.delegateHolder?.timerDelegate?.cachedTime
                            // A failure header always shows as loading. A success header shows as
                            // loading until the animation's end callback has set initialized.
                            val isHeaderLoading = !isSuccess || !header.initialized
                            val gotoOrders = paymentViewModel::gotoOrders
                            val resources = headerMapper.resManager
                            val title: String
                            val subtitle: String?
                            val timerTitle: String?
                            if (isSuccess) {
                                title = resources.getString(R.string.success_page_header_success_title)
                                subtitle = null
                                timerTitle = null
                            } else {
                                title = failureReason?.title
                                    ?: resources.getString(R.string.success_page_header_failed_title)
                                subtitle = failureReason?.description
                                // Counts down from 60 minutes since the saved error time. Example:
                                // an error 25 minutes ago gives 60 - 25 = 35. An error 0 minutes
                                // ago gives 60, shown as 59. An error 60 minutes ago gives 0,
                                // which the first clamp raises to 1. At 61 minutes the result is
                                // -1, which is clamped to 0.
                                timerTitle = if (errorTime != null) {
                                    val now = Date().time
                                    var minutes = 60 - TimeUnit.MILLISECONDS.toMinutes(now - errorTime)
                                    if (minutes < 1L && minutes > -1L) {
                                        minutes = 1L
                                    } else if (minutes < 0L) {
                                        minutes = 0L
                                    } else if (minutes == 60L) {
                                        minutes = 59L
                                    }
                                    // The payment time is over
                                    if (minutes == 0L) {
                                        // Leaves for the order list during the build itself, once
                                        // the clamped minutes reach zero.
                                        gotoOrders()
                                    }
                                    // The plural form is chosen from the same clamped minute count
                                    // that is shown in the text.
                                    val minutesString = resources.context.resources.getQuantityString(
                                        R.plurals.minutes_plural,
                                        minutes.toInt()
                                    )
                                    resources.getString(R.string.success_page_header_timer)
                                        .format(minutes.toString(), minutesString)
                                } else {
                                    null
                                }
                            }
                            val headerType = if (isSuccess) {
                                SuccessPageHeaderItem.Type.SUCCESS
                            } else {
                                SuccessPageHeaderItem.Type.FAILURE
                            }
                            listOf(
                                SuccessPageHeaderItem.State(
                                    "SuccessPageHeaderItem",
                                    headerType,
                                    title,
                                    subtitle,
                                    timerTitle,
                                    isHeaderLoading
                                )
                            )
                        } else {
                            emptyList()
                        }
                    items.addAll(headerItems)

                    val paymentDelegate = holder.chooseRepaymentDelegate
                    val checkoutPaymentInteractor = paymentDelegate.checkoutPaymentInteractor
                    val selectedPaymentHolder = paymentDelegate
                    // The repayment block is skipped entirely when the payment succeeded.
                    val paymentItems: List<RecyclerItem> = if (paymentDelegate.parent?.viewModel?.delegateHolder?.paymentStatusDelegate?.isPaymentSuccess() == true
                    ) {
                        emptyList()
                    } else {
                        val orders = paymentDelegate.parent?.viewModel?.delegateHolder?.ordersDelegate?.getLoadedOrders()
                        if (orders != null) {
                            // The default variant is chosen once. Later rebuilds keep
                            // selectedVariant, including a choice the user made. The type comes
                            // from the first order awaiting online payment, then from the type
                            // submitted in the transport, then Other.
                            if (!paymentDelegate.isPaymentVariantInitialized) {
                                val awaitingOrder = orders.firstOrNull { isAwaitingOnlinePayment(it) }
                                val paymentTypeForSelection = awaitingOrder?.orderPaymentType?.type ?: run {
                                    val transportPaymentType = paymentDelegate.parent?.viewModel?.delegateHolder
                                        ?.orderTransportState?.orderTransport?.orderPaymentTypeFromSubmit
                                    if (transportPaymentType != null) {
                                        transportPaymentType.type
                                    } else {
                                        OrderPaymentTypeModel.Type.Other
                                    }
                                }
                                val paymentVariantSelector = paymentDelegate.isMorePaymentsButtonVisibleInteractor.filterPaymentVariantsByOrderUseCase
                                val fullVariants = paymentDelegate.getPaymentVariants()
                                // The selection is the first variant that matches the type after
                                // filtering. It can be null when no variant matches.
                                val variant = paymentVariantSelector.filterByPaymentType(paymentTypeForSelection, fullVariants).firstOrNull()
                                selectedPaymentHolder.selectedVariant = variant
                                paymentDelegate.isPaymentVariantInitialized = true
                            }
                            val onPayClicked = paymentDelegate::groupOrdersPay
                            val onPaymentVariantClick = paymentDelegate::onPaymentVariantClick
                            val onMorePaymentsClick = paymentDelegate::onMorePaymentsButtonClicked
                            val isCollapsed = paymentDelegate.isCollapsed
                            val transportPaymentType = paymentDelegate.parent?.viewModel?.delegateHolder
                                ?.orderTransportState?.orderTransport?.orderPaymentTypeFromSubmit
                            val basketPaymentVariants = checkoutPaymentInteractor.dataPassRepository.paymentMethod
                                .basketPaymentModels.values.firstOrNull()?.groupPaymentsCommonOnline
                            for (variant in basketPaymentVariants.orEmpty()) {
                            }
                            val boundCardVariants = checkoutPaymentInteractor.dataPassRepository.paymentMethod
                                .basketPaymentModels.values.firstOrNull()?.groupPaymentsCommonOnline.orEmpty()
                            boundCardVariants.count { it is PaymentVariant.Online.QuickPay.Bound }
                            val paymentContent = paymentDelegate.parent?.viewModel?.delegateHolder
                                ?.paymentStatusDelegate?.paymentContent
                            // Grouping is (online payment failed and a non-zero group or online
                            // amount) or an unpaid reason. A failed order that owes nothing and
                            // has no reason is left out. compareTo is used, so 0.00 counts as zero
                            // whatever its scale.
                            val failedOrders = orders.filter { order ->
                                order.isOnlinePayFailed &&
                                        (order.costs?.toPayGroup?.value.orZero().compareTo(BigDecimal.ZERO) != 0 ||
                                                order.costs?.toPayOnline?.value.orZero().compareTo(BigDecimal.ZERO) != 0) ||
                                        order.lastUnpaidReason != null
                            }
                            val failedOrdersCount = failedOrders.size
                            val firstFailedOrder = failedOrders.firstOrNull()
                            // The type comes from the first failed order, then from the submitted
                            // transport type, then from the mapper's "other" model.
                            val paymentType = firstFailedOrder?.orderPaymentType
                                ?: transportPaymentType
                                ?: OrderPaymentMethodMapper.mapOther()
                            val variantsInteractor = paymentDelegate.isMorePaymentsButtonVisibleInteractor
                            val fullPayments = paymentDelegate.getPaymentVariants()
                            val shortPayments = paymentDelegate.getPaymentVariantsForType(paymentType)
                            val paymentTypeValue = paymentType.type
                            val variantsFilter = variantsInteractor.filterPaymentVariantsByOrderUseCase
                            // The short list is shown only when the block is collapsed, the type
                            // is known, there are short variants, and filtering leaves fewer short
                            // variants than full ones. Example: 2 filtered short against 5
                            // filtered full shows the short list.
                            val showShortPayments =
                                if (isCollapsed && paymentTypeValue != null && shortPayments.isNotEmpty()) {
                                    val filteredShort = variantsFilter.filterByPaymentType(paymentTypeValue, shortPayments)
                                    val filteredFull = variantsFilter.filterByPaymentType(paymentTypeValue, fullPayments)
                                    filteredShort.size < filteredFull.size
                                } else {
                                    false
                                }
                            // The type-specific variants are fetched again here instead of reusing
                            // shortPayments.
                            val paymentVariants = if (showShortPayments) {
                                paymentDelegate.getPaymentVariantsForType(paymentType)
                            } else {
                                paymentDelegate.getPaymentVariants()
                            }
                            val paymentBlockMapper = paymentDelegate.chooseRepaymentMapper
                            val selectedVariant = selectedPaymentHolder.selectedVariant
                            val paymentPadding = DpRectPresets.horizontalPadding
                            val mokkaPayment = firstFailedOrder?.bankCalculations?.mokka?.firstOrNull()
                            listOf(
                                paymentBlockMapper.createRepaymentState(
                                    firstFailedOrder,
                                    paymentVariants,
                                    failedOrdersCount,
                                    selectedVariant,
                                    onPayClicked,
                                    onPaymentVariantClick,
                                    showShortPayments,
                                    onMorePaymentsClick,
                                    paymentPadding,
                                    ChooseOnlinePaymentInfo(mokkaPayment),
                                    paymentType,
                                    paymentContent
                                )
                            )
                        } else {
                            emptyList()
                        }
                    }
                    items.addAll(paymentItems)
                    // The 40 dp spacer is added after the payment block even when the block is
                    // empty.
                    addEmptyItem(items, ViewDimension.Dp(40))

                    val paidOrderItemDelegate = holder.digitalChequesDelegate
                    // Cheques are shown only after a successful payment. If the cheques state
                    // value is not a RecyclerItem, nothing is added.
                    val paidOrderItems: List<RecyclerItem> = if (!(paidOrderItemDelegate.parent?.viewModel?.delegateHolder?.paymentStatusDelegate?.isPaymentSuccess() == true)
                    ) {
                        emptyList()
                    } else {
                        val item = paidOrderItemDelegate.chequesDelegate.uiState.value as? RecyclerItem
                        if (item == null) emptyList() else listOf(item)
                    }
                    items.addAll(paidOrderItems)

                    val retailRocketDelegate = holder.recommendBannerDelegate
                    val bannerModel = retailRocketDelegate.bannerModel
                    // The banner is mapped only when a model is loaded. The mapper may still
                    // return null, and then no item is added.
                    val bannerItems: List<RecyclerItem> = if (bannerModel == null) {
                        emptyList()
                    } else {
                        val containerState = retailRocketDelegate.bannerDelegate.viewMapperHolder
                            .viewMapper.mapToState(bannerModel, retailRocketDelegate, null)
                        val containerItems = if (containerState != null) listOf(containerState) else null
                        containerItems ?: emptyList()
                    }
                    items.addAll(bannerItems)

                    val programmaticaBannersDelegate = holder.programmaticaRecommendationBlockDelegate.programmaticaDelegate
                    val programmaticaItems: List<RecyclerItem> =
                        if (programmaticaBannersDelegate.recommendationBannersEnabled && programmaticaBannersDelegate.bannerSource != null) {
                            val placement = programmaticaBannersDelegate.bannerSource
                            val bannersItems = if (placement != null) {
                                var bannersState = programmaticaBannersDelegate.state
                                if (bannersState == null) {
                                    bannersState = ProgrammaticaBannersItem.State(placement = placement)
                                    programmaticaBannersDelegate.state = bannersState
                                }
                                listOf(bannersState)
                            } else {
                                null
                            }
                            bannersItems ?: emptyList()
                        } else {
                            emptyList()
                        }
                    items.addAll(programmaticaItems)

                    val notificationDelegate = holder.notificationAboutPushDelegate
                    val pushDelegate = notificationDelegate.parent?.viewModel?.delegateHolder?.notificationAboutDisabledPushDelegate
                    // The disabled-push notification takes priority. Only when it should not show
                    // does the page fall back to the orders-channel switch.
                    val notificationItems: List<RecyclerItem> = if (pushDelegate?.shouldShowNotification() == true) {
                        val disabledPushDelegate = notificationDelegate.parent?.viewModel?.delegateHolder?.notificationAboutDisabledPushDelegate
                        val pushItems = if (disabledPushDelegate != null) {
                            val notificationState = disabledPushDelegate.createNotificationState(
                                textResId = R.string.notification_about_disabled_push_main_title,
                                fill = NotificationItem.Fill.Default,
                                paddings = DpRectPresets.horizontalPadding
                            )
                            if (notificationState != null) listOf(notificationState) else null
                        } else {
                            null
                        }
                        pushItems ?: emptyList()
                    } else {
                        val orderChannelId = notificationDelegate.resManager.getString(R.string.orders_channel_id)
                        val isChannelEnabled = notificationDelegate.notificationManager.notificationsManager.areNotificationsEnabled()
                        // The switch is hidden only while notifications are enabled and it has
                        // never been shown. Once shown, wasShown keeps it in the list, and
                        // isSelected follows the current enabled state.
                        if (isChannelEnabled && !notificationDelegate.wasShown) {
                            emptyList()
                        } else {
                            notificationDelegate.wasShown = true
                            val switchItemMapper = notificationDelegate.switchItemMapper
                            // A click opens the system settings for the orders channel, whose id
                            // is read from resources.
                            val gotoChannelNotificationSettings = notificationDelegate.navExternal::openChannelNotificationSettings
                            val dmPadding = DpRectPresets.horizontalPadding
                            val hint = switchItemMapper.resManager.getString(R.string.success_page_enable_notifications_hint)
                            val textStyle = TextStyleToken.Regular.f100.plus(ColorToken.Text.primary)
                            val textState = TextValueState(hint, textStyle)
                            val sizeWithPadding = SwitchItem.SizeWithPadding(
                                minHeight = ViewDimension.Dp(64),
                                innerPadding = DpRectPresets.horizontalPadding
                            )
                            val corners = SwitchItem.RoundedCorners(ViewDimension.Dp(16))
                            val background = SwitchItem.BackgroundValue(
                                sizeWithPadding,
                                corners,
                                ColorToken.Base.light4
                            )
                            listOf(
                                SwitchItem.State(
                                    "enable_notifications",
                                    textState,
                                    isSelected = isChannelEnabled,
                                    paddings = dmPadding,
                                    backgroundValue = background,
                                    onClick = { gotoChannelNotificationSettings(orderChannelId) }
                                )
                            )
                        }
                    }
                    items.addAll(notificationItems)

                    val authorizationDelegate = holder.authNotificationDelegate
                    // isAuthorizedUseCase is checked on every rebuild, so the auth prompt
                    // disappears on the first rebuild after login.
                    val authItems: List<RecyclerItem> = if (!authorizationDelegate.isAuthorizedUseCase.execute()) {
                        val authTitle = authorizationDelegate.resManager.getString(
                            R.string.order_action_disassemble_auth_block_title
                        )
                        val titleState = TextValueState(authTitle)
                        val profileIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_profile)
                        listOf(
                            NotificationItem.State(
                                id = "successpage_auth",
                                size = NotificationItem.Size.Medium,
                                title = titleState,
                                fill = NotificationItem.Fill.Default,
                                leadingIcon = profileIcon,
                                paddings = DpRectPresets.horizontalPadding,
                                margins = DpRectPresets.notificationMargin,
                                onViewClick = AuthNotificationReference(authorizationDelegate)
                            )
                        )
                    } else {
                        emptyList()
                    }
                    items.addAll(authItems)
                    // Order information items always follow the auth block in the full layout.
                    items.addAll(holder.orderInfoDelegate.buildOrderItems())

                    val remainingGoodsDelegate = holder.remainingProductsDelegate
                    // Remaining goods are reported to cart analytics on every rebuild while the
                    // list is non-empty, even when their summed count is zero and no card is
                    // shown. Quantities come from the basket by product id and sku.
                    val remainingItems: List<RecyclerItem> = if (remainingGoodsDelegate.remainingGoods.isNotEmpty()) {
                        val cartAnalytics = remainingGoodsDelegate.cartAnalytics
                        val trackableProducts = remainingGoodsDelegate.remainingGoods.map { product ->
                            val rating = product.analytics
                            CartProductTrackable(
                                product.id,
                                product.code,
                                product.skuId,
                                product.title,
                                quantity = remainingGoodsDelegate.basketListInteractor.getProductCount(
                                    ProductUniqueId(product.id, product.skuId.orEmpty()),
                                    false
                                ),
                                rating = rating.rating,
                                reviewsCount = rating.reviewCount
                            )
                        }
                        cartAnalytics.onCartItemsChanged(ArrayList(trackableProducts))
                        // The card appears only when sumSuccessPageCounts is above zero. The same
                        // sum is computed again below and used for the title.
                        if (sumSuccessPageCounts(remainingGoodsDelegate.remainingGoods) > 0) {
                            val remainingGoodsMapper = remainingGoodsDelegate.remainingGoodsCardItemMapper
                            val remainingGoods = remainingGoodsDelegate.remainingGoods
                            val goodsCount = sumSuccessPageCounts(remainingGoods)
                            val onRemainingGoodsButtonClick = StoreDeliveryClickReference(remainingGoodsDelegate)
                            val dpPadding = DpRectPresets.horizontalPadding
                            val buttonSize = ButtonItem.Size.Medium()
                            val resources = remainingGoodsMapper.resManager
                            val buttonText = resources.getString(R.string.success_page_remaining_goods_order_button)
                            val buttonState = ButtonItem.State(
                                id = "",
                                kind = ButtonItem.Kind.MAIN,
                                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                                size = buttonSize,
                                text = buttonText,
                                onClick = onRemainingGoodsButtonClick,
                                width = ViewDimension.MatchParent
                            )
                            // goodsCount is passed as both the plural quantity and the format
                            // argument. A count of 3 picks the plural form for 3 and prints 3.
                            val cardTitle = resources.getQuantityString(
                                R.plurals.success_page_remaining_goods_title,
                                goodsCount,
                                goodsCount
                            )
                            val goodsPreviews = remainingGoods
                                .filter { true }
                                .map { remainingGoodsMapper.goodsPreviewMapper.fromRemainingProducts(it, false) }
                            listOf(
                                RemainingGoodsCardItem.State(
                                    "success_page_remaining_goods",
                                    cardTitle,
                                    goodsPreviews,
                                    buttonState,
                                    dpPadding
                                )
                            )
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                    items.addAll(remainingItems)
                } else {
                    // AWAITING shows only the payment wait items, then falls through to the common
                    // tail below.
                    items.addAll(paymentStatusDelegate.getPaymentWaitItems())
                }

                // The bonus card, with an 8 dp spacer above it, is added only after a successful
                // payment and only when the presenter has an item.
                val bonusCardItems: List<RecyclerItem> = if (bonusCardDelegate.parent?.viewModel?.delegateHolder?.paymentStatusDelegate?.isPaymentSuccess() == true
                ) {
                    val cardItem = bonusCardDelegate.cardPresenter.state.item.value
                    val cardItems = if (cardItem != null) {
                        listOf<RecyclerItem>(
                            EmptyItem.State(
                                "empty_item",
                                DimensionUtils.dpToPx(8),
                                backgroundColor = R.color.surface_secondary
                            ),
                            cardItem
                        )
                    } else {
                        null
                    }
                    cardItems ?: emptyList()
                } else {
                    emptyList()
                }
                items.addAll(bonusCardItems)
                // Every IDLE layout ends with a 20 dp spacer and, when present, the bottom item
                // from the load delegate.
                addEmptyItem(items, ViewDimension.Dp(20))
                items.addAll(listOfNotNull(holder.loadDataDelegate.bottomItem))
                items
            }
            LoadState.PROGRESS -> {
                // Sets isFirstLoad again when the header was already initialised, so the next
                // successful build plays the success animation again.
                if (header.initialized) {
                    header.isFirstLoad = true
                }
                // An AWAITING payment keeps showing the wait items during loading rather than a
                // spinner.
                if (paymentStatusDelegate.paymentStatus == OrderPaymentStatus.AWAITING) {
                    items.addAll(paymentStatusDelegate.getPaymentWaitItems())
                } else {
                    items.addAll(
                        listOf(
                            RequestState.Progress(background = progressBackground)
                        )
                    )
                }
                items
            }
            LoadState.ERROR -> {
                // A load failure shows one error item whose reload button calls the load state
                // delegate's reloadClicked.
                val generalError = loadStateDelegate.resourcesManager.getString(R.string.general_error)
                val errorIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_path_bullet_attention
                val onReload = loadStateDelegate::reloadClicked
                items.addAll(
                    listOf(
                        RequestState.Error(
                            background = progressBackground,
                            errorText = generalError,
                            image = errorIcon,
                            reloadClicked = onReload
                        )
                    )
                )
                items
            }
        }
        // Publishing a new list replaces the previous one entirely. Collectors of adapterState
        // receive only this latest value.
        stateFlow.value = resultItems
    }

    override fun reload() {
    }

    /**
     * Delegates to the simple provider, which hands out one scroll keeper per id.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * The order transport is read before anything else uses it, because the payment processor, the
     * timer and the header all reach it through orderTransportState. The reselect flag is restored
     * only from saved state; if the key is absent, getBoolean yields false.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        val holder = delegateHolder
        val transportState = holder.orderTransportState
        transportState.orderTransport = BundleCompat.getParcelable(
            arguments,
            "ORDER_TRANSPORT_KEY",
            OrderTransport::class.java
        )
        if (savedInstanceState != null) {
            transportState.isReselectSuccessPage = savedInstanceState.getBoolean("IS_RESELECT_SUCCESS_PAGE")
        }

        val paymentStatusDelegate = holder.paymentStatusDelegate
        // Passes the order id to the payment processor only when the transport has an id and a
        // processor exists.
        paymentStatusDelegate.parent?.viewModel?.delegateHolder?.orderTransportState?.orderTransport?.id
            ?.let { orderId ->
                val basketDelegate = paymentStatusDelegate.getPaymentProcessor()
                if (basketDelegate != null) {
                    (basketDelegate as ResumePaymentDelegate).orderId = orderId
                }
            }
        // Forces a SUCCESS status when a load was already requested, as happens on a second start
        // of this instance. This is checked before isRequested is set below.
        if (paymentStatusDelegate.parent?.viewModel?.delegateHolder?.loadDataDelegate?.isRequested == true) {
            paymentStatusDelegate.paymentStatus = OrderPaymentStatus.SUCCESS
        }

        val ordersRequestDelegate = holder.loadDataDelegate
        // The first start launches the orders load and the payment content load in parallel in the
        // delegate scope, and neither call invokes onSuccess. Later starts only refresh the
        // orders.
        if (ordersRequestDelegate.isRequested) {
            ordersRequestDelegate.parent?.viewModel?.delegateHolder?.ordersDelegate?.refresh()
        } else {
            ordersRequestDelegate.isRequested = true
            ordersRequestDelegate.delegateScope.launch { ordersRequestDelegate.load() }
            ordersRequestDelegate.delegateScope.launch { holder.paymentProcessDelegate.loadPaymentContent() }
        }

        val triggerCartDelegate = holder.triggerCartDelegate
        // Reports a successful cart on every start while the trigger flag's current value is true.
        if (triggerCartDelegate.isTriggerEnabled.value) {
            triggerCartDelegate.triggerAnalytics.trackCartSuccess()
        }
    }

    /**
     * A refresh takes the same path as the other callbacks: it reloads and then rebuilds the list.
     */
    override fun onRefresh2() {
        loadData()
    }
}
