/*
 * Keeps the scan-history bottom sheet state and a list of recycler items mapped from the
 * scanned-goods store. On creation it starts collecting the store's flow on a main-thread scope.
 * Each emission is mapped into a new HistoryState, whose click and delete handlers are this
 * class's own methods. Item clicks record a goods view, and deletes remove the goods from the
 * store.
 */
package ru.melvilor.dmbonus.scanner.presentation.delegate.history

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.scanner.ScannedGoodsStore
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.scanner.mapper.ScanMapperConstants
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables

class ScanHistoryViewModel(
    val goodsHistoryRepository: ScannedGoodsStore,
    private val scannerHistoryMapper: ScanMapperConstants,
    private val navProduct: ProductNavigator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : ViewModelDisposables by DisposableManager() {
    data class HistoryState(
        val historyList: List<RecyclerItem> = listOf(),
        val firstInit: Boolean = true
    )

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * True only while the first emission is being mapped, so only the first HistoryState reports
     * firstInit = true.
     */
    private var firstInit = true
    val sheetState: MutableStateFlow<SheetState> = MutableStateFlow(SheetState.CLOSED)
    val historyState: MutableStateFlow<HistoryState?> = MutableStateFlow(null)

    fun expandIfHasItems() {
        // Moves the sheet to COLLAPSED only when the list is non-empty; a sheet that is CLOSED or
        // EXPANDED becomes COLLAPSED. With no state yet, the null check fails and nothing changes.
        if (historyState.value?.historyList?.isNotEmpty() == true && sheetState.value != SheetState.COLLAPSED) {
            sheetState.value = SheetState.COLLAPSED
        }
    }

    fun onHistoryGoodsClick(goods: Goods) {
        // Passes the goods' code as the category and parentId as the brand, with the scanner as
        // the source at position 0.
        navProduct.trackGoodsView(
            goods.id,
            category = goods.code,
            brand = goods.parentId,
            goods = goods,
            isSplit = true,
            argsFrom = Analytics.GoodsViewFrom.BARCODE_SCANNER(0)
        )
    }

    fun onDeleteHistoryItem(goods: Goods) {
        goodsHistoryRepository.removeGoods(goods)
    }

    init {
        // The init block follows the property declarations, so the scope, flag and flows are set
        // before collection starts. Collection runs until the scope is cancelled.
        coroutineScope.launch {
            goodsHistoryRepository.flowOfScannedGoods().collect { scannedGoods ->
                historyState.value = HistoryState(
                    historyList = scannerHistoryMapper.map(scannedGoods, ::onHistoryGoodsClick, ::onDeleteHistoryItem),
                    firstInit = firstInit
                )
                // Cleared after the first state is built, so later emissions are marked as
                // updates.
                firstInit = false
            }
        }
    }

    enum class SheetState {
        CLOSED,
        COLLAPSED,
        EXPANDED
    }
}
