/*
 * Shows the details of one cheque and lets the user share it as a PDF. start loads the cheque by
 * the id in the arguments, stores it in cheque, then calls refreshScreen. refreshScreen builds the
 * toolbar title and the list of items from that stored cheque, and hands each block type to a
 * matching ChequeBlockDelegate. The toolbar's share action calls loadChequePdf, which downloads
 * the file, sends its Uri through eventFlow, and then refreshes the screen again. The UI collects
 * toolbarState, items, loading and eventFlow.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.receipts.ChequesRepository
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeResponse
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.model.download.DownloadState
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.receipts.presentation.cheque.delegate.ChequeBlockDelegate
import ru.melvilor.dmbonus.receipts.presentation.cheque.mapper.ChequeResourceHolder
import ru.melvilor.dmbonus.receipts.utils.ReceiptPdfLoader
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The toolbar gets back and share actions from navigation::pop and loadChequePdf. Block rendering
 * is split across the injected delegates.
 */
class ChequeViewModel(
    internal val repository: ChequesRepository,
    private val fileUtils: ReceiptPdfLoader,
    private val errorHandlerDelegate: ErrorReporter,
    val resManager: ResourceProvider,
    variantDelegates: Set<ChequeBlockDelegate>,
    private val toolbarMapper: ChequeResourceHolder,
    internal val navigation: @JvmSuppressWildcards AppNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    private val blockDelegates: Set<ChequeBlockDelegate> = variantDelegates

    /**
     * Stays null until start finishes loading. While it is null, refreshScreen shows no blocks and
     * the share action does nothing.
     */
    internal var cheque: ChequeResponse? = null

    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    private val itemsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val items: StateFlow<List<RecyclerItem>> = itemsState.asStateFlow()

    internal val loadingState = MutableStateFlow<RequestState>(RequestState.Idle)
    val loading: StateFlow<RequestState> = loadingState.asStateFlow()

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails. If the collector is slow, only the
     * newest Uri is kept.
     */
    private val events = MutableSharedFlow<Uri>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow: SharedFlow<Uri> = events.asSharedFlow()

    init {
        // Sets a generic title before any data arrives. refreshScreen later replaces it with a
        // title built from the cheque.
        toolbarState.value = DmToolbar.asBackAndTitleAndShare(toolbarMapper.resManager.getString(R.string.receipts_cheque_title), navigation::pop, ::loadChequePdf)
    }

    override fun start(arguments: Bundle, restoredState: Bundle?) {
        // If the argument is missing, nothing is loaded and the screen stays empty.
        arguments.getString("ARG_CHEQUE_ID")?.let {
            viewModelScope.launch {
                try {
                    val rep = repository.loadChequeDetails(it)
                    cheque = rep
                    refreshScreen()
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    // Any other failure is reported, shown as a snackbar, and closes the screen.
                    errorHandlerDelegate.reportError(ex, findCaller(), isHandled = false, traceToFile = true)
                    navigation.showSnackbarText(resManager.getString(R.string.general_toast_error), false)
                    navigation.pop()
                }
            }
        }
    }

    /**
     * Обновляет тулбар и список блоков по загруженному чеку.
     */
    internal fun refreshScreen() {
        loadingState.value = RequestState.Progress()
        // A local copy lets the compiler smart-cast the mutable property.
        val cheque = cheque
        if (cheque != null) {
            val chequeData = cheque.cheque
            val typeOut = ChequeTypeOut.fromId(chequeData.chequeType)
            toolbarState.value = DmToolbar.asBackAndTitleAndShare(
                when (typeOut) {
                    ChequeTypeOut.RETURN_PREPAID, ChequeTypeOut.ARRIVAL_PREPAID, ChequeTypeOut.REALIZATION ->
                        chequeData.basementPrepaid?.orderCode?.let {
                            NumberFormatter.formatOrderNumber(
                                resManager = toolbarMapper.resManager,
                                number = it,
                                maskResId = R.string.order_number_new_format_mask
                            )
                        }
                    else -> chequeData.basementCashbox?.receiptDateTime?.let { with(DateUtils2) { it.formatDotDateOfString() } }?.let { date ->
                        toolbarMapper.resManager.getString(R.string.cheque_title_offline).format(date)
                    }
                },
                navigation::pop,
                ::loadChequePdf
            )
            val blocks = cheque.customization
            // An empty customization list falls back to seven block types in a fixed order.
            // Otherwise the server's block names decide both which blocks appear and their order.
            if (blocks.isEmpty()) {
                // нет customization - генерация всех блоков в стандартном порядке
                itemsState.value = buildBlocks(
                    listOf(
                        ChequeCustomizationBlockType.GIFT,
                        ChequeCustomizationBlockType.MAIN,
                        ChequeCustomizationBlockType.LOYALTY,
                        ChequeCustomizationBlockType.LOYALTY_PROMO,
                        ChequeCustomizationBlockType.GIFT_CARD,
                        ChequeCustomizationBlockType.PROMO,
                        ChequeCustomizationBlockType.FOOTER
                    ),
                    typeOut = typeOut,
                    data = chequeData
                )
            } else {
                // есть customization - генерация по customization
                itemsState.value = buildBlocks(
                    blocks.map { ChequeCustomizationBlockType.fromValue(it.name) },
                    typeOut = typeOut,
                    data = chequeData
                )
            }
        }
        // Both state changes happen in the same synchronous call, so Progress is replaced by Idle
        // before the method returns.
        loadingState.value = RequestState.Idle
    }

    /**
     * Обработка блоков
     */
    private fun buildBlocks(
        blocks: List<ChequeCustomizationBlockType>,
        typeOut: ChequeTypeOut,
        data: Cheque
    ): List<RecyclerItem> {
        // Each block type goes to the first delegate in the set whose supports returns true. A
        // type with no delegate adds no items. For example, [GIFT, MAIN] with only a MAIN delegate
        // yields just the MAIN items.
        return blocks.flatMap {
            blockDelegates.firstOrNull { delegate -> delegate.supports(it) }?.createItems(typeOut, data).orEmpty()
        }
    }

    /**
     * Нажатие иконки шеринга в тулбаре
     */
    private fun loadChequePdf() {
        // A local copy lets the compiler smart-cast the mutable property. When no cheque has
        // loaded yet, the share tap is ignored.
        val cheque = this.cheque

        if (cheque != null) {
            viewModelScope.launch {
                try {
                    loadingState.value = RequestState.Progress()
                    // Adding the current time in milliseconds next to the cheque id gives each
                    // share a different file name.
                    val fileName = resManager.getFormattedString(
                        R.string.receipts_name_pdf_pattern,
                        "${cheque.cheque.id}",
                        "${System.currentTimeMillis()}",
                    )
                    // The repository call supplies the cheque source, and downloadPdf turns it
                    // into a flow of DownloadState values. Collection runs until that flow
                    // completes.
                    fileUtils
                        .downloadPdf(
                            repository.loadCheques("${cheque.cheque.id}"),
                            fileName
                        )
                        .collect {
                            when (it) {
                                is DownloadState.Finished -> events.tryEmit(it.uri)
                                is DownloadState.Downloading -> Log.d("myTag", "progress=${it.progress}")
                                is DownloadState.Failed -> Log.d("myTag", "progress=Failed")
                            }
                        }
                } catch (ex: Throwable) {
                    // Errors from the download are reported without closing the screen.
                    errorHandlerDelegate.reportError(ex, findCaller(), isHandled = false, traceToFile = true)
                }
                // This runs after success or after a caught error. refreshScreen sets loading back
                // to Idle and rebuilds the toolbar and items.
                refreshScreen()
            }
        }
    }
}
