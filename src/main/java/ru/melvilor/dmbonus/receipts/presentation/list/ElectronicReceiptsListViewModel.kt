/*
 * Loads pages of cheques from the receipts repository, turns them into list items (a title, an
 * optional hide-receipts switch and one row per receipt), and publishes them through
 * receiptsLiveData and requestState. start reads the order id argument, fetches the current user
 * in a coroutine and requests the first page. The recycler adapter asks for further pages through
 * loadRange. Each fetched page is appended to cheques. Every render rebuilds receiptModels from
 * cheques, and onReceiptClick searches that list to choose a destination. Flipping the switch
 * writes the user on the server, restores the earlier state if that fails, and emits refreshEvents
 * when hiding is turned on.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import android.os.Bundle
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.receipts.ReceiptsRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.ChequesList
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.receipts.model.ReceiptModel
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsToggleItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.useAlternativeColors
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements RecyclerAdapter.OperationsCallBack, so the adapter drives paging by calling loadRange
 * with zero-based page numbers.
 */
class ElectronicReceiptsListViewModel(
    private val nav: Navigator,
    private val userRepository: UserRepository,
    private val exchanger: Exchanger,
    private val repository: ReceiptsRepository,
    private val errorHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlags,
) : BaseViewModel(),
    RecyclerAdapter.OperationsCallBack {

    /**
     * Read once at construction. In renderReceipts it selects the date format used in the titles
     * of cheques that were not paid online.
     */
    private val purchasesFromOfflineEnabled = feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature)

    private companion object {
        // Pages are zero-based here, but the repository is called with page + 1, so FIRST_PAGE
        // asks the repository for page 1.
        const val FIRST_PAGE = 0
    }

    /**
     * Set in start from the user's showcaseView.chequesHideSwitch, defaulting to false. When true,
     * renderReceipts adds the switch item and never shows the empty state.
     */
    var toggleVisible = false

    /**
     * Post-incremented each time the switch item is built, so three renders give onIdToggle values
     * 0, 1 and 2.
     */
    private var toggleIdCounter = 0

    /**
     * Holds the most recent page response and is written only in loadPage.
     */
    private var chequesList: ChequesList? = null

    val toolbarState = MutableStateFlow(
        value = DmToolbar.asJustBack(nav::pop).copy(
            useBackgroundWithShadow = true,
        )
    ).asStateFlow()

    /**
     * Receives toPageLoading before each request and toIdle, with the items and endReached, after
     * each complete render.
     */
    val receiptsLiveData = RecyclerInfinityLiveData(InfinityState())

    /**
     * Progress while a page loads, Error with a retry after a failed load, Empty when there are no
     * cheques and the switch is hidden, and Idle after a normal render.
     */
    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)

    val requestStateFlow = requestState.asStateFlow()

    /**
     * The buffer of one lets tryEmit hand a value to a slow subscriber without suspending. With no
     * subscriber the value is simply dropped, since nothing is replayed.
     */
    private val refreshEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    val refreshEventsFlow = refreshEvents.asSharedFlow()

    /**
     * Cleared and refilled on every render that gets past the empty-state check. onReceiptClick
     * looks receipts up here by id.
     */
    private val receiptModels = mutableListOf<ReceiptModel>()

    /**
     * Grows with each loaded page and is cleared only when FIRST_PAGE is requested, so a retry or
     * reload starts again from an empty list.
     */
    private val cheques = mutableListOf<Cheque>()

    /**
     * Given to RequestState.Error, so retrying after a failed page of any number reloads from the
     * first page.
     */
    private val reloadListener: () -> Unit = { loadPage(FIRST_PAGE) }

    /**
     * Taken from the ARG_ORDER_ID argument in start; it is null when that key is absent.
     */
    private var orderId: String? = null

    /**
     * Set in start only when the user is Authorized. updateAuthorizedUser replaces it before the
     * server call and puts the old value back on failure.
     */
    private var authorizedUser: UserSelf.Authorized? = null

    /**
     * True once the requested repository page reaches totalPages. If pageInfo is missing,
     * totalPages counts as 0, so the end is reported at once.
     */
    private var endReached: Boolean = false

    /**
     * Current switch position. The UI callback sets it before the server call, and
     * updateAuthorizedUser inverts it back if that call fails.
     */
    private var toggleChecked: Boolean = false

    /**
     * Marks the list as loading, fetches the page in viewModelScope, appends its cheques and
     * re-renders. On an exception it reports the error and switches requestState to Error.
     */
    private fun loadPage(page: Int) {
        // Clearing happens before the request starts, so a first-page reload drops old rows even
        // if the request later fails.
        if (page == FIRST_PAGE) {
            cheques.clear()
        }
        requestState.value = RequestState.Progress()
        receiptsLiveData.toPageLoading(page)
        viewModelScope.launch {
            try {
                val chequesListRaw = repository.get(page + 1)
                chequesList = chequesListRaw
                cheques.addAll(chequesListRaw.cheques.orEmpty())
                // Example: page 1 requests repository page 2. With totalPages 3, 2 >= 3 is false
                // and more pages remain; with totalPages 2 the end is reached.
                endReached = page + 1 >= (chequesListRaw.pageInfo?.totalPages ?: 0)
                // Passes false, so an empty result with the switch hidden always produces the
                // Empty state, whatever endReached says.
                renderReceipts(false)
            } catch (e: Throwable) {
                errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                requestState.value = RequestState.Error(reloadClicked = reloadListener)
            }
        }
    }

    /**
     * Stores the switch value on the server as the user's chequesHideSwitch. The local copy is
     * changed first, and the state is rolled back and an error toast shown if the call throws.
     */
    private fun updateAuthorizedUser(chequesHideSwitch: Boolean) {
        viewModelScope.launch {
            // Snapshot taken before any change, so the failure branch can restore exactly what was
            // there.
            val previousUser = authorizedUser
            val result = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        // Copies the user with the new flag and the same email. If there is no
                        // authorized user or no user inside it, the result is null.
                        val updatedUser = authorizedUser?.user?.copy(
                            email = authorizedUser?.user?.email,
                            chequesHideSwitch = chequesHideSwitch,
                        )
                        val updatedAuthorized = if (updatedUser != null) {
                            authorizedUser?.copy(user = updatedUser)
                        } else {
                            null
                        }
                        // The local user copy is replaced before the server call. If updateUser
                        // fails, the previous copy is put back.
                        authorizedUser = updatedAuthorized
                        // With no user to update, nothing is sent and the block returns null.
                        // Result.success still wraps that null, so the success branch runs and
                        // re-renders.
                        if (updatedAuthorized == null) {
                            null
                        } else {
                            userRepository.updateUser(updatedAuthorized).await()
                        }
                    }
                )
            } catch (e: Throwable) {
                errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                Result.failure(e)
            }
            // After a successful update the list is re-rendered, and only turning hiding on emits
            // a refresh event.
            result.onSuccess {
                renderReceipts(false)
                if (chequesHideSwitch) {
                    refreshEvents.tryEmit(true)
                }
            }.onFailure {
                authorizedUser = previousUser
                // Undoes the change the UI made. For example, a failed switch to true leaves
                // toggleChecked false, and the re-render draws the switch off again.
                toggleChecked = !chequesHideSwitch
                renderReceipts(false)
                nav.showMessage(resManager.getString(R.string.general_toast_error), true)
            }
        }
    }

    /**
     * Adapter paging callback; the page number is passed through unchanged.
     */
    override fun loadRange(page: Int) {
        loadPage(page)
    }

    /**
     * Reads the order id, then starts the user fetch and the first-page load. The two run as
     * separate coroutines, and loadPage does not wait for the user.
     */
    override fun start(arguments: Bundle, bundle: Bundle?) {
        orderId = arguments.getString("ARG_ORDER_ID")
        viewModelScope.launch {
            try {
                (userRepository.getUserSelf().await() as? UserSelf.Authorized)?.let {
                    authorizedUser = it
                    // Switch visibility comes from the showcase settings and its checked state
                    // from the user's own flag; both default to false when absent.
                    toggleVisible = it.user?.showcaseView?.chequesHideSwitch ?: false
                    toggleChecked = it.user?.chequesHideSwitch == true
                }
            } catch (e: Throwable) {
                errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
            }
        }
        loadPage(FIRST_PAGE)
    }

    /**
     * Builds every adapter item from the current state and publishes it. The empty state, when
     * shown, returns before receiptModels or receiptsLiveData are touched. Every caller in this
     * class passes false for hasMorePages.
     */
    private fun renderReceipts(hasMorePages: Boolean) {
        val adapterItems = mutableListOf<Any>()

        adapterItems += TitleItem.State(
            uniqueId = "el_receipts",
            text = resManager.getString(R.string.receipts_electronic_receipts_title),
            paddingValues = DpRect(16.dp, 0.dp, 16.dp, 12.dp),
            textStyle = R.style.Bold_160B_Black
        )
        // The empty state is checked only in the else branch, so a visible switch always yields a
        // list, even when it has no receipt rows.
        if (toggleVisible == true) {
            adapterItems += ElectronicReceiptsToggleItem.State(
                uniqueId = "toggleItem",
                onIdToggle = toggleIdCounter++,
                backgroundColor = ColorValue.Res(
                    if (buildConfigProvider.useAlternativeColors()) R.color.baselight5 else R.color.surface_secondary
                ),
                secondaryBackgroundColor = ColorValue.Res(
                    if (!buildConfigProvider.useAlternativeColors()) R.color.baselight5 else R.color.surface_secondary
                ),
                chequesHideSwitch = toggleChecked,
                onUiChanged = { isChecked: Boolean ->
                    toggleChecked = isChecked
                    updateAuthorizedUser(isChecked)
                }
            )
        } else {
            if (cheques.isEmpty() && !hasMorePages) {
                requestState.value = RequestState.Empty(
                    text = resManager.getString(R.string.receipts_is_empty),
                    imageRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_receipts,
                    backgroundRes = if (!buildConfigProvider.useAlternativeColors()) {
                        R.color.baselight5
                    } else {
                        R.color.surface_secondary
                    },
                    button = RequestStateButton(
                        text = resManager.getString(R.string.basket_goto_catalog),
                        onClick = {
                            nav.openCatalog()
                        }
                    )
                )
                // Returning here leaves receiptsLiveData in its loading state while requestState
                // shows Empty.
                return
            }
        }
        // Cleared so that repeated renders do not duplicate models for cheques that were already
        // rendered.
        receiptModels.clear()
        cheques.forEach { cheque ->
            val type = ChequeTypeOut.Companion.fromId(cheque.chequeType)
            // REALIZATION and the two PREPAID types count as paid online. They get an order-number
            // title, a shortened order code and a date line; the other types get a purchase-date
            // title.
            val isOnlinePaid =
                type == ChequeTypeOut.REALIZATION
                        || type == ChequeTypeOut.ARRIVAL_PREPAID
                        || type == ChequeTypeOut.RETURN_PREPAID
            val chequeNumber = cheque.id
            val chequeTitle = if (isOnlinePaid) {
                // Only the first 6 characters of the order code are used, so a code ABCDEFGH gives
                // ABCDEF in the title.
                val orderCode = cheque.basementPrepaid?.orderCode?.take(6)
                resManager.getFormattedString(R.string.receipts_cheque_number_pattern, orderCode)
            } else {
                val receiptDateTime = cheque.basementCashbox?.receiptDateTime
                val receiptDateText = when {
                    // A cashbox cheque with no receipt time still gets a title, with an empty date
                    // inserted into the pattern.
                    receiptDateTime == null -> ""
                    else -> {
                        if (purchasesFromOfflineEnabled) {
                            DateUtils2.parseDateTime(receiptDateTime).toString(
                                DateTimeFormat.forPattern("dd MMMM yyyy")
                            )
                        } else {
                            DateUtils2.formatDate(receiptDateTime)
                        }
                    }
                }
                resManager.getFormattedString(R.string.receipts_cheque_desde_pattern, receiptDateText)
            }
            val chequeOrderCode = if (isOnlinePaid) {
                // Last 4 characters of the code, so ABCDEFGH gives EFGH. It is null for cheques
                // not paid online.
                cheque.basementPrepaid?.orderCode?.takeLast(4)
            } else null
            // Parsed time used only as the sort key. Cashbox types take it from basementCashbox,
            // all others from chequeInfoBlockPrepaid, and a missing value gives null.
            val date = when (type) {
                ChequeTypeOut.RETURN_CASHBOX, ChequeTypeOut.ARRIVAL_CASHBOX -> {
                    cheque.basementCashbox
                        ?.receiptDateTime?.let { DateUtils2.parseDateTime(it) }
                }
                else -> {
                    cheque.chequeInfoBlockPrepaid
                        ?.receiptDateTime?.let { DateUtils2.parseDateTime(it) }
                }
            }
            // The visible date line exists only for cheques paid online; for the others it stays
            // null.
            val chequeDate = if (isOnlinePaid) {
                when (type) {
                    ChequeTypeOut.RETURN_CASHBOX, ChequeTypeOut.ARRIVAL_CASHBOX -> {
                        resManager.getFormattedString(
                            R.string.receipts_desde_pattern,
                            cheque.basementCashbox?.receiptDateTime?.let {
                                DateUtils2.formatDate(
                                    it
                                )
                            })
                    }
                    else -> {
                        if (cheque.chequeInfoBlockPrepaid?.receiptDateTime != null) {
                            resManager.getFormattedString(
                                R.string.receipts_desde_pattern,
                                cheque.chequeInfoBlockPrepaid?.receiptDateTime?.let { DateUtils2.formatDate(it) })
                        } else {
                            null
                        }
                    }
                }
            } else {
                null
            }
            // Chooses the text pattern and the amount source by cheque type. The amount is
            // totalDiscount set to two decimal places, so 150 becomes 150.00; a missing block
            // gives an empty string. REALIZATION uses the arrival-cashbox pattern but reads the
            // prepaid block.
            val (resId, chequeAmount) = when (ChequeTypeOut.Companion.fromId(cheque.chequeType)) {
                ChequeTypeOut.RETURN_PREPAID -> R.string.receipts_new_return_prepaid_pattern to
                        cheque.chequeInfoBlockPrepaid?.totalDiscount?.setScale(2)?.toString().orEmpty()
                ChequeTypeOut.ARRIVAL_PREPAID -> R.string.receipts_new_arrival_prepaid_pattern to
                        cheque.chequeInfoBlockPrepaid?.totalDiscount?.setScale(2)?.toString().orEmpty()
                ChequeTypeOut.RETURN_CASHBOX -> R.string.receipts_new_return_cashbox_pattern to
                        cheque.chequeInfoBlockCashbox?.totalDiscount?.setScale(2)?.toString().orEmpty()
                ChequeTypeOut.REALIZATION -> R.string.receipts_new_arrival_cashbox_pattern to
                        cheque.chequeInfoBlockPrepaid?.totalDiscount?.setScale(2)?.toString().orEmpty()
                ChequeTypeOut.ARRIVAL_CASHBOX -> R.string.receipts_new_arrival_cashbox_pattern to
                        cheque.chequeInfoBlockCashbox?.totalDiscount?.setScale(2)?.toString().orEmpty()
            }
            // Delivery-only cheques ignore the type-based pattern and use the delivery refund
            // pattern with the same amount.
            val text = if (cheque.isDeliveryOnly == true) {
                resManager.getFormattedString(
                    R.string.receipts_new_refund_delivery_pattern,
                    chequeAmount
                )
            } else {
                resManager.getFormattedString(resId, chequeAmount)
            }
            val isRefundable = cheque.useForRefund == true
            receiptModels.add(
                ReceiptModel(
                    id = chequeNumber,
                    title = chequeTitle,
                    orderCode = chequeOrderCode,
                    date = date,
                    dateText = chequeDate,
                    amountText = text,
                    useForRefund = isRefundable,
                    cheque = cheque
                )
            )
        }
        // Newest receipts first, receipts without a date last
        receiptModels.sortedWith(compareBy { it.date })
            .reversed()
            .forEachIndexed { index, receipt ->

                adapterItems += ReceiptItem.State(
                    uniqueId = "$index ReceiptItem",
                    chequeNumber = receipt.id.toString(),
                    title = receipt.title,
                    orderCode = receipt.orderCode,
                    dateText = receipt.dateText,
                    text = receipt.amountText,
                    cheque = receipt.cheque,
                    useForRefund = receipt.useForRefund,
                    backgroundRes = ColorValue.Res(
                        if (buildConfigProvider.useAlternativeColors()) R.color.baselight5 else R.color.baselight3
                    ),
                    backgroundBisRes = if (buildConfigProvider.useAlternativeColors()) {
                        // A second background is set only when alternative colors are on;
                        // otherwise it stays null.
                        ColorValue.Res(R.color.baselight3)
                    } else {
                        null
                    },
                    action = this::onReceiptClick
                )
            }
        // endReached tells the list whether to ask for another page. Afterwards requestState is
        // set back to Idle, clearing Progress.
        receiptsLiveData.toIdle(adapterItems, endReached)
        requestState.value = RequestState.Idle
    }

    /**
     * Finds the receipt whose id, as text, matches the clicked number, and opens its details.
     * Nothing happens if there is no match or the receipt has no cheque.
     */
    fun onReceiptClick(chequeNumber: String) {
        receiptModels.firstOrNull { it.id.toString() == chequeNumber }
            ?.let { receipt ->
                val cheque = receipt.cheque ?: return@let
                val type = ChequeTypeOut.Companion.fromId(cheque.chequeType)
                when (type) {
                    // REALIZATION and ARRIVAL_PREPAID open the in-app details screen. Every other
                    // type opens the fiscal receipt list.
                    ChequeTypeOut.REALIZATION, ChequeTypeOut.ARRIVAL_PREPAID -> {
                        nav.openReceiptDetails(cheque)
                    }
                    else -> {
                        // All five values stay null when the cheque has no basementCashbox.
                        // svdPoints is read from chequeInfoBlockCashbox only when basementCashbox
                        // is present.
                        var receiptToken: String? = null
                        var regNumberKkt: String? = null
                        var fiscalDocNumber: String? = null
                        var checksum: String? = null
                        var svdPoints: String? = null

                        cheque.basementCashbox?.let {
                            receiptToken = it.receiptToken
                            regNumberKkt = it.kktNumber
                            fiscalDocNumber = it.fiscalDocNumber
                            checksum = it.fiscalSign
                            svdPoints = cheque.chequeInfoBlockCashbox?.svdPoints
                        }

                        nav.toFtsList(
                            receiptToken = receiptToken,
                            regNumberKkt = regNumberKkt,
                            fiscalDocNumber = fiscalDocNumber,
                            checksum = checksum,
                            svdPoints = svdPoints,
                        )
                    }
                }
            }
    }
}
