/*
 * Holds the receipts screen's state and loads it in two steps. start runs UserSelfLoader and, only
 * if userSelf is set afterwards, ChequesPageLoader for the first page. Later pages come through
 * loadRange until isLastPage is true. The loaders get the view model itself, whose public fields
 * carry the user, cheques and paging state to updateItems. updateItems sorts the cheques and turns
 * them into ReceiptItem rows; requestState drives the progress and empty screens.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.receipts.ChequesInteractor
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.ChequesList
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.receipts.ui.receiptbanner.ReceiptItem
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The electronic receipts list of the signed-in user: the user first (the cheques are asked for by
 * the user's phone), then the cheques page by page; a click opens the receipt.
 */
class ReceiptListViewModel(
    val navigator: AppNavigator,
    val userSelfInteractor: UserSelfRepository,
    val chequesInteractor: ChequesInteractor,
    val receiptsNavigator: ReceiptsNavigator,
    val exchanger: DataMediator,
    val resourceManager: ResourceManager,
    exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
) : BaseViewModel(generalExceptionHandlerDelegate = exceptionHandlerDelegate), RecyclerAdapter.OperationsCallBack {

    companion object {
        /**
         * The page index used by the first load.
         */
        const val DEFAULT_INDEX = ReceiptsConstants.DEFAULT_VALUE
    }

    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    /**
     * True only while a request is in Progress; Idle, Empty and every other state read false.
     */
    val requestStateFlow = requestState.map { it is RequestState.Progress }
    /**
     * Read-only and never replaced, so the toolbar is always a back button that pops the
     * navigator.
     */
    val toolbarState = MutableStateFlow(DmToolbar.asJustBack { navigator.pop() }).asStateFlow()
    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())
    /**
     * One extra buffer slot lets an emission wait for a slow collector instead of suspending the
     * sender.
     */
    val onlyDigitalChequesEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshEventsFlow = onlyDigitalChequesEvent.asSharedFlow()
    val receiptsPageObserver = ReceiptsLoadingObserver(this)

    var userSelf: UserSelf.Authorized? = null
    var chequesList: ChequesList? = null
    var chequesQuery: String? = null
    val cheques = mutableListOf<Cheque>()
    /**
     * The same list as cheques, not a copy, so a change made through either name is seen through
     * both.
     */
    val loadedCheques: MutableList<Cheque> get() = cheques
    var isLastPage = false
    var suggestDigitalCheques = false
    var onlyDigitalCheques = false

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        chequesQuery = arguments.getString("ARG_ORDER_ID")
        viewModelScope.launch {
            UserSelfLoader(this@ReceiptListViewModel, false)()
            // Runs after the user loader finishes, in the same coroutine, so the first page is
            // never asked for before the user check.
            if (userSelf != null) ChequesPageLoader(this@ReceiptListViewModel, DEFAULT_INDEX)()
        }
    }

    fun loadUserSelf(isReload: Boolean) {
        viewModelScope.launch { UserSelfLoader(this@ReceiptListViewModel, isReload)() }
    }

    fun loadPage(page: Int) {
        viewModelScope.launch { ChequesPageLoader(this@ReceiptListViewModel, page)() }
    }

    override fun loadRange(curPage: Int) {
        // Called by the adapter for more data; ignored once the last page has been reached.
        if (!isLastPage) loadPage(curPage)
    }

    /** Saves the user's choice to get receipts only electronically, then reads the user again. */
    fun changeOnlyDigitalCheques(onlyDigital: Boolean) {
        // Without a loaded user nothing is saved.
        val user = userSelf ?: return
        viewModelScope.launch {
            try {
                // await suspends until the Rx save completes; only then is the user read again as
                // a reload.
                userSelfInteractor.saveUser(user.copy(user = user.user.copy(onlyDigitalCheques = onlyDigital))).await()
                loadUserSelf(true)
            } catch (e: Throwable) {
                // A failed save shows a message and keeps the user signed in; the user is not read
                // again.
                exceptionHandler.handle(e, showMessage = true, logout = false)
            }
        }
    }

    fun updateReceiveReceipts(receive: Boolean) = changeOnlyDigitalCheques(receive)

    fun updateItems(isReload: Boolean) {
        // The empty screen appears only when there are no cheques and no pages remain. With no
        // cheques but pages left, an empty list is pushed instead.
        if (cheques.isEmpty() && isLastPage) {
            requestState.value = RequestState.Empty(emptyText = resourceManager.getString(R.string.receipts_is_empty))
            return
        }
        // Newest first by the date-time string of the prepaid info block, else of the cashbox
        // basement; cheques with neither sort last.
        val items: List<RecyclerItem> = cheques.sortedByDescending { it.chequeInfoBlockPrepaid?.receiptDateTime ?: it.basementCashbox?.receiptDateTime }
            .map { cheque ->
                val type = ChequeTypeOut.fromId(cheque.chequeType)
                // Any type other than cashbox arrival and cashbox return counts as prepaid and
                // takes its amount and date from the prepaid blocks.
                val prepaid = type != ChequeTypeOut.ARRIVAL_CASHBOX && type != ChequeTypeOut.RETURN_CASHBOX
                // A discount of 150.5 becomes "150.50"; a missing block leaves the amount in the
                // text empty.
                val amount = (if (prepaid) cheque.chequeInfoBlockPrepaid?.totalDiscount else cheque.chequeInfoBlockCashbox?.totalDiscount)?.setScale(2)?.toString().orEmpty()
                val dateTime = if (prepaid) cheque.chequeInfoBlockPrepaid?.receiptDateTime else cheque.basementCashbox?.receiptDateTime
                // The else branch covers cashbox arrival and any other type.
                val textRes = when (type) {
                    ChequeTypeOut.RETURN_PREPAID -> R.string.receipts_new_return_prepaid_pattern
                    ChequeTypeOut.ARRIVAL_PREPAID -> R.string.receipts_new_arrival_prepaid_pattern
                    ChequeTypeOut.RETURN_CASHBOX -> R.string.receipts_new_return_cashbox_pattern
                    else -> R.string.receipts_new_arrival_cashbox_pattern
                }
                // The title number prefers the order code, then the receipt number, then the
                // cheque id. The date shows only the first ten characters of the date-time string
                // and is null without one.
                ReceiptItem.State(
                    id = "${cheque.id} ReceiptItem",
                    receiptId = cheque.id.toString(),
                    title = resourceManager.getString(R.string.receipts_cheque_number_pattern, cheque.basementPrepaid?.orderCode ?: cheque.chequeInfoBlockPrepaid?.receiptNumber ?: cheque.id.toString()),
                    titleCodeStroked = null,
                    date = dateTime?.let { resourceManager.getString(R.string.receipts_desde_pattern, it.take(10)) },
                    description = resourceManager.getString(textRes, amount),
                    cheque = cheque,
                    isRefund = cheque.useForRefund == true,
                    backgroundColor = ColorValue.Res(R.color.baselight3),
                    onClick = receiptsNavigator::openReceipt
                )
            }
        // Sends the rows along with isLastPage, so the list knows whether to ask for more.
        infinityLiveData.toIdle(items, isLastPage)
        requestState.value = RequestState.Idle
    }
}
