/*
 * Drives the page shown after an e-gift card order, loading the order's status and turning it into
 * a list of block items or an error screen. start, onShow and hideProgress all go through
 * loadOrderStatus, which is serialized by a mutex. On success it stores pageModel, rebuilds the UI
 * state, toggles the bottom bar through an event and restarts a countdown. While payment is in
 * ERROR, the countdown pushes the minutes left into a state flow; the init collector closes the
 * page at zero and otherwise rebuilds the header. Lifecycle hooks register and remove the
 * card-payment result observer and stop the timer.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.basepresentation.block.BaseBlockViewModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.PaymentVariantsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.PollOrderStatusUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.action.SuccessPageNavigation
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.HeaderBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.OrderStatusBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.PaymentVariantsBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.PaymentWaitBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block.SuccessPageBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.event.ChangeBottomBarVisibleEvent
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.mapper.SuccessPageMapper
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.model.EGiftOrderStatus
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class EgiftCardSuccessViewModel(
    generalExceptionHandlerDelegate: ErrorReporter,
    feature: FeatureFlagManager,
    private val savedState: SavedStateHandle,
    private val getOrderShortInfoUseCase: PollOrderStatusUseCase,
    private val getPaymentsUseCase: PaymentVariantsUseCase,
    private val awaitingPaymentBlock: PaymentWaitBlock,
    private val headerBlock: HeaderBlock,
    private val buttonsBlock: OrderStatusBlock,
    private val choosePaymentsBlock: PaymentVariantsBlock,
    internal val navigationAction: SuccessPageNavigation,
    internal val buttonMapper: SuccessPageMapper,
    internal val exchanger: DataMediator
) : BaseBlockViewModel(savedState, generalExceptionHandlerDelegate), SuccessPageBlock.View2 {
    /**
     * Read lazily and passed as isUBOnlinePaymentPrepopulated only when payment variants are
     * loaded.
     */
    private val linkingCardsKzAndRbEnabled by feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)

    /**
     * Cleared at the start of every load and set again only when a load succeeds, so it stays null
     * after a failed load.
     */
    internal var pageModel: EGiftOrderStatus? = null
    private var timerJob: Job? = null

    /**
     * Makes overlapping calls from start, onShow and hideProgress run one after another; once an
     * order is PAID, later calls return at once.
     */
    private val mutex = Mutex()

    /**
     * Stays null until the first countdown tick; the collector ignores null.
     */
    private val minutesLeft = MutableStateFlow<Int?>(null)
    private val minutesFlow = minutesLeft.asStateFlow()

    init {
        blockManager.attachBlocks(
            listOf(
                awaitingPaymentBlock,
                headerBlock,
                buttonsBlock,
                choosePaymentsBlock
            )
        )

        // When no minutes are left the page is closed, otherwise the header is rebuilt
        viewModelScope.launch {
            // Example: a value of 3 rebuilds the content, while 0 or a negative value closes the
            // page with false. A positive value does nothing if no orderInfo is loaded.
            minutesFlow.collect {
                if (it != null) {
                    when {
                        it <= 0 -> {
                            navigationAction.closeSuccessPage(false)
                        }
                        else -> pageModel?.orderInfo?.let {
                            updateState { prevState: UiState -> buildContentState(prevState) }
                        }
                    }
                }
            }
        }
    }

    override fun createListener(): BaseBlock.BlockListener = this

    override fun getInitialState(): UiState = UiState(LoadState2.SUCCESS, emptyList(), null)

    /**
     * Polls with firstDelay, unlike the plain load from onShow and start.
     */
    override fun hideProgress() = loadOrderStatus(forceRefresh = true, enableLoadingState = true)

    override fun onShow() = loadOrderStatus()

    override fun onActive() {
        super.onActive()

        exchanger.observeKey("CARD_PAY_RESULT_KEY", paymentResultListener)
        // Resumes the timer for the page model already loaded when the screen becomes active
        // again.
        restartCountdown()
    }

    override fun onInactive() {
        super.onInactive()

        exchanger.removeKey("CARD_PAY_RESULT_KEY")
        // Without this cancel the loop would keep ticking while inactive and could close the page
        // in the background.
        timerJob?.cancel()
        timerJob = null
    }

    override fun onReady() {
        // Shows only the awaiting-payment item until the first load finishes.
        updateState { prevState: UiState -> buildLoadingState(prevState) }
    }

    internal fun loadOrderStatus(
        forceRefresh: Boolean = false,
        enableLoadingState: Boolean = false
    ) {
        // Read before the coroutine starts; a missing guid makes the whole call do nothing.
        val orderGuid = savedState.get<String>("EGIFT_CARD_SUCCESS_PAGE_ORDER_GUID_KEY")

        launch {
            mutex.withLock {
                if (pageModel?.orderInfo?.paymentStatus == PaymentStatus2.PAID) return@launch
                if (orderGuid == null) return@launch
                updateState { prevState: UiState -> buildLoadingState(prevState) }
                // Cleared before the request, so a minutes tick arriving during the load skips the
                // rebuild, because orderInfo is null.
                pageModel = null

                choosePaymentsBlock.selectedPaymentVariant = null
                // Hides the bottom bar for the duration of the request.
                postPaymentEvent(isVisible = false, paymentStatus = null)

                val model = try {
                    val orderStatus = getOrderShortInfoUseCase.poll(
                        orderId = orderGuid,
                        polling = forceRefresh,
                        firstDelay = enableLoadingState
                    )
                    // Payment variants are fetched only when the payment failed, so a new way to
                    // pay can be picked; otherwise they stay null.
                    val paymentVariants = if (orderStatus.paymentStatus == PaymentStatus2.ERROR) {
                        getPaymentsUseCase.loadPaymentVariants(
                            order = orderStatus,
                            isUBOnlinePaymentPrepopulated = linkingCardsKzAndRbEnabled
                        )
                    } else {
                        null
                    }
                    EGiftOrderStatus(orderInfo = orderStatus, paymentVariants = paymentVariants)
                } catch (e: Throwable) {
                    // Any error from either use case ends up here and yields null, which selects
                    // the retry state below.
                    exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                    null
                }

                if (model != null) {
                    pageModel = model
                    updateState { prevState: UiState -> buildContentState(prevState) }
                    postPaymentEvent(
                        isVisible = true,
                        paymentStatus = model.orderInfo?.paymentStatus
                    )
                    // Starts a countdown only if the new status is ERROR with a cancelDate;
                    // otherwise the old timer is just cancelled.
                    restartCountdown()
                } else {
                    updateState<UiState>(RetryErrorStateMapper(this@EgiftCardSuccessViewModel))
                    postPaymentEvent(isVisible = false, paymentStatus = null)
                }
            }
        }
    }

    /**
     * prevState is not used, and errorButton keeps its null default.
     */
    internal fun buildLoadingState(prevState: UiState) = UiState(
        uiStatus = LoadState2.LOADING,
        recyclerItems = listOfNotNull(awaitingPaymentBlock.state.value)
    )

    private fun buildContentState(prevState: UiState): UiState {
        // A cleared pageModel, for example during a reload, falls back to the loading layout.
        val model = pageModel ?: return buildLoadingState(prevState)
        val orderInfo = model.orderInfo

        // An order that won't be paid gets a full-screen error with a single button leading back
        // to the main screen, and no list items.
        if (orderInfo?.paymentStatus == PaymentStatus2.WONT_BE_PAID) {
            return UiState(
                uiStatus = LoadState2.ERROR,
                recyclerItems = emptyList(),
                errorButton = ButtonItem.State(
                    id = "main_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = buttonMapper.resManager.getString(R.string.egift_card_success_page_back_to_main),
                    width = ViewDimension.MatchParent,
                    dmPadding = DpRectPresets.presetRect074,
                    onClick = ::gotoMain
                )
            )
        }

        return UiState(
            uiStatus = LoadState2.SUCCESS,
            recyclerItems = buildList<RecyclerItem> {
                add(headerBlock.createItem(orderInfo))
                addAll(choosePaymentsBlock.createItems(model))
                addAll(buttonsBlock.createItems(orderInfo))
            }
        )
    }

    private fun gotoMain(state: ButtonItem.State) {
        // Pops this screen before opening the main screen.
        navigationAction.navigation.pop()
        navigationAction.mainNavigation.openMainLegacy()
    }

    private fun postPaymentEvent(isVisible: Boolean, paymentStatus: PaymentStatus2?) {
        // Example: (true, PAID) shows the bar, (true, AWAITING_PAYMENT) hides it, and (true, null)
        // shows it.
        val finalVisibleValue = isVisible &&
                paymentStatus != PaymentStatus2.WONT_BE_PAID &&
                paymentStatus != PaymentStatus2.AWAITING_PAYMENT

        sendEvent(ChangeBottomBarVisibleEvent(finalVisibleValue))
    }

    // Counts the minutes left until the cancel date once a second while payment has failed
    fun restartCountdown() {
        // Any earlier timer is cancelled first, so at most one countdown loop runs.
        timerJob?.cancel()
        timerJob = null

        pageModel?.orderInfo?.let {
            if (it.paymentStatus == PaymentStatus2.ERROR) {
                it.cancelDate?.let { cancelDate ->
                    timerJob = viewModelScope.launch {
                        delay(1000)
                        while (true) {
                            // Truncates milliseconds to whole minutes, so 90000 ms gives 1 and
                            // anything under 60000 ms gives 0.
                            val timeLeft = TimeUnit.MILLISECONDS
                                .toMinutes(DateUtils2.millisFromNow(cancelDate))
                                .toInt()
                            // Writes only on a change, so the header is rebuilt once per minute
                            // rather than every second.
                            if (timeLeft != minutesLeft.value) {
                                minutesLeft.value = timeLeft
                            }
                            // Stops the loop at zero; the collector in init then closes the page.
                            if (minutesLeft.value.orZeroInt() <= 0) break
                            delay(1000)
                        }
                    }
                }
            }
        }
    }

    override fun start() {
        super.start()
        // Both start and onShow call the load; the mutex runs the calls in turn.
        loadOrderStatus()
    }

    data class UiState(
        override val uiStatus: LoadState2,
        val recyclerItems: List<RecyclerItem>,
        val errorButton: ButtonItem.State? = null
    ) : UiStatusHolder()

    /**
     * Built around this view model; it is registered under the payment result key in onActive and
     * removed in onInactive.
     */
    private val paymentResultListener = CardPayResultObserver(this)
}
