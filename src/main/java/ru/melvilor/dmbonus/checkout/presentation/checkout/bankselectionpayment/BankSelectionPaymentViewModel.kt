/*
 * Shows a list of banks fetched by the link passed in the screen arguments, with a search field
 * that filters it, and when loading fails shows an error screen with either a card pay button or a
 * back button. start launches loadBanks, which moves loadState through PROGRESS to IDLE or ERROR.
 * renderState turns loadState, banks, requestState and currentOrder into the title, search, items,
 * button and amount flows the UI observes. Payment delegates report progress through callbacks
 * that toggle the pay button's loading state, and closing is requested by emitting on eventFlow.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.app.Application
import android.os.Bundle

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.externalpay.domain.SetExternalAppLaunchedForBindQuickPayUseCase
import ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.sbp.domain.SbpUseCase
import ru.melvilor.dmbonus.sbp.model.SbpBankDictionary
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as zoo

/**
 * Holds the screen state in MutableStateFlows that renderState overwrites, so every path that
 * changes loadState, banks, requestState or currentOrder must call renderState or patch
 * buttonState itself.
 */
class BankSelectionPaymentViewModel(
    internal val nav: AppNavigator,
    internal val navDialog: DialogNavigator,
    internal val app: Application,
    internal val getSbpMembersUseCase: SbpUseCase,
    internal val ordersInteractor: OrdersUseCase,
    internal val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    private val purchaseAnalytics: OrderReporter,
    internal val resManager: ResourceProvider,
    internal val dolyamePayDelegate: DolyamePaymentDelegate,
    internal val cardPaymentDelegate: ResumePaymentDelegate,
    internal val setExternalPayLaunchedUseCase: SetExternalPayLaunchedUseCase,
    internal val setExternalAppLaunchedForBindQuickPayUseCase: SetExternalAppLaunchedForBindQuickPayUseCase,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Replaced in init by a toolbar whose cross icon emits Close.
     */
    val toolbarState = MutableStateFlow(DmToolbar.ToolbarState())

    /**
     * Null clears the element, and renderState sets or clears each of these per loadState.
     */
    internal val titleState = MutableStateFlow<DmTextItem.State?>(null)
    internal val searchState = MutableStateFlow<TextFieldItem.State?>(null)
    internal val itemsState = MutableStateFlow<List<Any>>(listOf())
    internal val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    internal val payAmountState = MutableStateFlow<DmTextItem.State?>(null)
    /**
     * Set true by the Dolyame delegate's second callback and false again only in setLoadingState.
     */
    private val _isProcessing = MutableStateFlow(false)
    val isProcessing = _isProcessing.asStateFlow()

    /**
     * With extraBufferCapacity 1, tryEmit holds one pending effect while a collector is busy; a
     * second tryEmit before it is taken returns false and that effect is lost.
     */
    internal val eventFlow = MutableSharedFlow<BankSelectionPaymentViewEffect>(extraBufferCapacity = 1)

    /**
     * Drives the pay button's isLoading flag and hides its text while in Progress.
     */
    var requestState: RequestState = RequestState.Idle

    /**
     * Kept across renders so the search field label shows the hint only while nothing has been
     * typed.
     */
    internal var searchQuery: String? = null
    /**
     * Full list from the last successful load, and the source every search filters from.
     */
    internal var loadedBanks: List<SbpBankDictionary>? = null
    /**
     * Subset of loadedBanks currently shown; equals loadedBanks until the user types.
     */
    internal var banks: List<SbpBankDictionary>? = null
    /**
     * Cancelled on each keystroke so only the latest filter writes banks.
     */
    private var searchJob: Job? = null

    /**
     * Separate from viewModelScope and cancelled in onCleared; because it runs on Main, filtering
     * and rendering happen on the main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Null when the key is absent, in which case no link is loaded and isOrderPayment is false.
     */
    internal val args = savedStateHandle.get<BankSelectionPaymentArgs>("BANK_SELECTION_PAYMENT_ARGS")

    private var currentOrder: Order? = null

    /**
     * True for both order and e-gift payment, which only picks error texts; the pay button, amount
     * and second subtitle are added for OrderPayment alone.
     */
    internal val isOrderPayment = args?.from is BankSelectionPaymentArgs.From.OrderPayment ||
            args?.from is BankSelectionPaymentArgs.From.EGiftPayment

    var loadState = LoadState.IDLE

    init {
        // Both the progress and finish callbacks go through the same button-state helpers used by
        // the card payment delegate below.
        dolyamePayDelegate.setCallbacks(
            { setProgressToPayButton(true) },
            { _isProcessing.value = true },
            { setLoadingState() }
        )

        // Every completion, error and resume callback ends in setLoadingState, which clears
        // processing and the pay button's spinner; no payment status callback is registered.
        cardPaymentDelegate.setPaymentCallbacks(
            dolyamePayDelegate,
            progressCallback = { setProgressToPayButton(true) },
            successCallback = { setLoadingState() },
            paymentStatusErrorCallback = { setLoadingState() },
            payedCallback = { setLoadingState() },
            paymentStatusCallback = null,
            resumedCallback = { setLoadingState() },
            resumeErrorCallback = { _, _ -> setLoadingState() },
        )

        toolbarState.value = DmToolbar.ToolbarState(
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross,
            leftClicked = { eventFlow.tryEmit(BankSelectionPaymentViewEffect.Close) }
        )
    }

    /**
     * The bank load and the order load below run as separate coroutines and may finish in either
     * order.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        // Without a link no banks are requested and no render happens here.
        args?.link?.let { link ->
            loadedBanks = null
            viewModelScope.launch {
                loadBanks(link)
            }
        }

        if (args?.from is BankSelectionPaymentArgs.From.OrderPayment) {
            viewModelScope.launch {
                // On the first fetch loadOrder stores the order before calling back, so the guids
                // match; the re-render happens only in ERROR, the one state that shows the amount,
                // which covers banks failing before the order arrives.
                loadOrder { order ->
                    currentOrder ?: return@loadOrder
                    if (order.guid == currentOrder?.guid) {
                        currentOrder = order
                        if (loadState == LoadState.ERROR) {
                            renderState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the cached order when present; otherwise fetches it on IO, caches the result (including
     * a null order) and calls back only for a non-null order. A failed fetch is logged and the
     * callback is not called.
     */
    private suspend fun loadOrder(onOrderLoaded: (order: Order) -> Unit) {
        currentOrder?.let(onOrderLoaded) ?: run {
            val orderInfo = (args?.from as? BankSelectionPaymentArgs.From.OrderPayment)?.paymentOrderInfoModel
            val orderGuid = orderInfo?.orderGuid
            val groupGuid = orderInfo?.groupGuid
            runCatching {
                withContext(Dispatchers.IO) {
                    // The order by its guid (the group's when it has none); with neither, an empty guid.
                    ordersInteractor.getPrivateOrder(orderGuid ?: groupGuid ?: "").await().order
                }
            }.onSuccess { order ->
                currentOrder = order
                if (order != null) {
                    onOrderLoaded.invoke(order)
                }
            }.onFailure(AppLogger::logException)
        }
    }

    /**
     * Renders the spinner first, then the result; a null bankList leaves banks null, which IDLE
     * renders as the empty placeholder, while any thrown exception switches to ERROR.
     */
    private suspend fun loadBanks(link: String) {
        loadState = LoadState.PROGRESS
        renderState()
        try {
            loadedBanks = getSbpMembersUseCase.getSbpBankInfo(link)?.bankList
            banks = loadedBanks
            loadState = LoadState.IDLE
        } catch (exception: Exception) {
            AppLogger.logException(exception)
            loadState = LoadState.ERROR
        }
        renderState()
    }

    /**
     * Builds the item list for the current loadState and sets the other flows as a side effect,
     * then publishes the list last.
     */
    internal fun renderState() {
        val current: List<Any> = when (loadState) {
            LoadState.ERROR -> {
                titleState.value = DmTextItem.State(
                    id = "bank_payment_variant_error_title",
                    text = resManager.getString(
                        if (isOrderPayment) zoo.string.bank_selection_payment_error_title
                        else zoo.string.bank_selection_payment_error_bind_title
                    ),
                    textStyle = TextStyleValue.Res(zoo.style.Bold_160B_BaseDark),
                    padding = DpRect(left = 0.dp, top = 19.dp, right = 0.dp, bottom = 8.dp)
                )
                // The second subtitle is appended only for OrderPayment.
                mutableListOf<Any>(
                    DmTextItem.State(
                        id = "bank_payment_variant_first_subtitle",
                        text = resManager.getString(
                            if (isOrderPayment) zoo.string.bank_selection_payment_pay_first_subtitle
                            else zoo.string.bank_selection_payment_bind_first_subtitle
                        ),
                        textStyle = TextStyleValue.Res(zoo.style.Regular_100_BaseDark)
                    )
                ).also { list ->
                    if (args?.from is BankSelectionPaymentArgs.From.OrderPayment) {
                        list.add(
                            DmTextItem.State(
                                id = "bank_payment_variant_second_subtitle",
                                text = resManager.getString(zoo.string.bank_selection_payment_second_subtitle),
                                textStyle = TextStyleValue.Res(zoo.style.Regular_100_BaseDark),
                                padding = DpRect(left = 0.dp, top = 24.dp, right = 0.dp, bottom = 0.dp)
                            )
                        )
                    }
                }.also {
                    // E-gift payment falls to the back-button branch even though its texts are the
                    // order-payment ones.
                    if (args?.from is BankSelectionPaymentArgs.From.OrderPayment) {
                        buttonState.value = ButtonItem.State(
                            id = "pay_button",
                            isLoading = requestState is RequestState.Progress,
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.NICE,
                            size = ButtonItem.Size.Medium(),
                            text = if (requestState is RequestState.Progress) null else resManager.getString(zoo.string.bank_selection_payment_button_text),
                            width = ViewDimension.MatchParent,
                            dmPadding = DpRectPresets.presetRect008,
                            onClick = ::openCardPayment
                        )
                        // Group orders use toPayGroup and others toPayOnline, with a missing cost
                        // read as zero; e.g. a non-group order with toPayOnline 1500 gives 1500
                        // formatted into the sum string. Before the order loads the text is empty.
                        payAmountState.value = DmTextItem.State(
                            id = "bank_payment_variant_second_subtitle",
                            text = currentOrder?.let {
                                val amount = when {
                                    it.isGroupOrder -> it.costs?.toPayGroup?.value.orZero()
                                    else -> it.costs?.toPayOnline?.value.orZero()
                                }
                                String.format(
                                    resManager.getString(zoo.string.bank_selection_payment_payment_sum),
                                    amount.toFormattedString()
                                )
                            }.orEmpty(),
                            withHtml = true,
                            textStyle = TextStyleValue.Res(zoo.style.Regular_100_BaseDark),
                            maxLines = 1,
                            padding = DpRect(left = 0.dp, top = 0.dp, right = 0.dp, bottom = 8.dp)
                        )
                    } else {
                        buttonState.value = ButtonItem.State(
                            id = "button",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY,
                            size = ButtonItem.Size.Medium(),
                            text = resManager.getString(zoo.string.bank_selection_payment_back_button_text),
                            width = ViewDimension.MatchParent,
                            dmPadding = DpRectPresets.presetRect008,
                            onClick = ::onBackButtonClicked
                        )
                        payAmountState.value = null
                    }
                    // The search field is hidden in ERROR, so typed text no longer filters there.
                    searchState.value = null
                }
            }

            // The spinner is the only list item; payAmountState is left as it was.
            LoadState.PROGRESS -> {
                titleState.value = null
                buttonState.value = null
                searchState.value = null
                listOf<Any>(
                    RequestState.Progress(
                        background = zoo.color.base_light4
                    )
                )
            }

            LoadState.IDLE -> {
                titleState.value = DmTextItem.State(
                    id = "bank_payment_variant_success_title",
                    text = resManager.getString(zoo.string.bank_selection_payment_success_title_short),
                    textStyle = TextStyleValue.Res(zoo.style.Bold_160B_BaseDark),
                    padding = DpRect(left = 0.dp, top = 19.dp, right = 0.dp, bottom = 16.dp)
                )
                // Each row's id is the bank name, which the click handler uses to find the bank
                // again.
                mutableListOf<Any>().also { list ->
                    if (!banks.isNullOrEmpty()) {
                        banks?.forEach { bank ->
                            list += CategoryItem.State(
                                id = bank.bankName,
                                title = TextValueState(bank.bankName),
                                image = ImageState(ImageValue.Url(bank.logoURL), resizableState = RE_32_32),
                                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                                onClick = ::onBankCategoryItemClicked
                            )
                        }
                    } else {
                        // Shown both when the load returned no banks and when a search matches
                        // none.
                        list += RequestState.Empty(
                            image = ru.melvilor.dmbonus.ui.R.drawable.ic_empty_search
                        )
                    }
                }.also {
                    buttonState.value = null
                    val query = searchQuery.orEmpty()
                    // Each change stores the query, cancels the previous filter job and filters
                    // loadedBanks by case-insensitive substring; e.g. typing "ba" keeps names
                    // containing "BA" or "ba", and clearing the text matches every bank because
                    // any name contains the empty string.
                    searchState.value = TextFieldItem.State(
                        id = "payment_selection_search_item_view",
                        onValueChanged = { _, newText, _ ->
                            searchQuery = newText
                            searchJob?.cancel()
                            searchJob = scope.launch {
                                banks = loadedBanks?.filter { it.bankName.contains(newText, ignoreCase = true) }
                                renderState()
                            }
                        },
                        label = if (query.isEmpty()) resManager.getString(zoo.string.bank_selection_payment_search_hint) else "",
                        size = TextFieldItemSize.ExactSize.Medium,
                        fill = TextFieldItemFill.AdditionalOutlined,
                        leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
                        paddings = DpRectPresets.presetRect028,
                    )
                }
            }
        }
        // StateFlow skips an assignment equal to its value, so setting an empty list first makes
        // the value change even when current equals the previous list; conflating collectors may
        // still see only the final list.
        itemsState.value = listOf()
        itemsState.value = current
    }

    /**
     * The spinner is set before the delegate is called, and the delegate's callbacks clear it
     * through setLoadingState.
     */
    private fun openCardPayment(state: ButtonItem.State) {
        setProgressToPayButton(true)
        val orderInfo = (args?.from as? BankSelectionPaymentArgs.From.OrderPayment)?.paymentOrderInfoModel ?: return
        cardPaymentDelegate.resumeOrderPayment(orderInfo, OrderPaymentMethodMapper.mapCard(), null)
    }

    private fun onBackButtonClicked(state: ButtonItem.State) {
        // The screen is closed; the flow that opened it goes on from there.
        eventFlow.tryEmit(BankSelectionPaymentViewEffect.Close)
    }

    /**
     * Clicks during loading or on the error screen are ignored.
     */
    private fun onBankCategoryItemClicked(state: CategoryItem.State) {
        if (loadState != LoadState.IDLE) {
            return
        }
        // Rows use the bank name as their id, so the bank is found again by name. If two banks
        // share a name, the first one is used. Its app opens with the bank's link.
        banks?.firstOrNull { it.bankName == state.id } ?: return

        OpenBankAppReference(this).invoke(state)
    }

    /**
     * Outside ERROR only an existing button is patched in place, and nothing happens when there is
     * none; in ERROR the whole state is rendered again so the button is rebuilt from requestState.
     * E.g. true gives Progress, isLoading true and null text.
     */
    private fun setProgressToPayButton(newRequestState: Boolean) {
        requestState = if (newRequestState) RequestState.Progress() else RequestState.Idle
        if (loadState != LoadState.ERROR) {
            val newTitle = if (newRequestState) null else resManager.getString(zoo.string.bank_selection_payment_button_text)
            val update = buttonState.value?.copy(isLoading = newRequestState, text = newTitle) ?: return
            buttonState.value = update
        } else {
            renderState()
        }
    }

    /**
     * The shared end point for delegate callbacks that stop processing and the pay button's
     * spinner.
     */
    private fun setLoadingState() {
        _isProcessing.value = false
        setProgressToPayButton(false)
    }

    /**
     * Only the screen's own scope is cancelled here; viewModelScope is left to the base class.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
