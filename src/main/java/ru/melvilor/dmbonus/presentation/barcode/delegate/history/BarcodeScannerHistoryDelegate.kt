/*
 * Keeps the list of previously scanned goods and the state of the history dialog for the scanner
 * screen. On creation it subscribes to the repository history; each emission is mapped to recycler
 * items with handlers for opening a product and removing it from history. The same emission moves
 * the dialog: an empty history closes it, and a non-empty one opens a closed dialog as collapsed.
 * The dialog then reports collapse and use back through the listener methods.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate.history

import ru.melvilor.dmbonus.analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import goodshistory.GoodsHistoryRepository
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.scanner.ScannerHistoryMapper
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import schedulers.io2main
import subscribers.subscribeBy
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

class BarcodeScannerHistoryDelegate constructor(
    private val goodsHistoryRepository: GoodsHistoryRepository,
    private val scannerHistoryMapper: ScannerHistoryMapper,
    private val nav: Navigator,
): DisposableHost by DisposableDelegate(), BarcodeScannerHistoryDialogListener {

    private val _dialogState: MutableLiveData<HistoryDialogState> = MutableLiveData(HistoryDialogState.CLOSED)
    val dialogState: LiveData<HistoryDialogState> get() = _dialogState

    private val _recyclerState: RecyclerRegularLiveData = RecyclerRegularLiveData()
    val recyclerState: LiveData<List<RecyclerItem>> get() = _recyclerState

    init {
        observeHistory()
    }

    private fun changeDialogState(newState: HistoryDialogState) {
        // Skips assignment when unchanged, so observers get no repeated emissions of the same
        // state.
        if (_dialogState.value != newState) _dialogState.value = newState
    }

    private fun observeHistory() {
        safeSubscribe {
            goodsHistoryRepository
                .getGoodsHistory()
                .io2main()
                .subscribeBy { goodsHistory ->
                    _recyclerState.value = goodsHistory.map {
                        scannerHistoryMapper.mapGoods(
                            it,
                            ::onHistoryGoodsClick,
                            goodsHistoryRepository::removeFromHistory,
                        )
                    }
                    if (goodsHistory.isEmpty()) {
                        closeDialog()
                    } else if (_dialogState.value == HistoryDialogState.CLOSED) {
                        // A dialog already collapsed or expanded is left as it is when items
                        // change.
                        collapseDialog()
                    }
                }
        }
    }

    private fun onHistoryGoodsClick(goods: Goods) {
        nav.openProduct(
            productId = goods.id,
            productCode = goods.code,
            productParentId = goods.parentId,
            goods = goods,
            isExpressCategory = false,
            viewFrom = Analytics.DeepLinkSource.BARCODE_SCANNER
        )
    }

    fun addToHistory(goods: Goods) {
        // Only writes to the repository; the displayed list changes when the observed history
        // emits.
        goodsHistoryRepository.add(goods)
    }

    fun closeDialog() {
        changeDialogState(HistoryDialogState.CLOSED)
    }

    fun collapseDialog() {
        // A collapsed dialog with no items is never shown; with an empty list the state is left
        // unchanged.
        if (!_recyclerState.value.isNullOrEmpty()) {
            changeDialogState(HistoryDialogState.COLLAPSED)
        }
    }

    fun isScannerOverlappedByHistory(): Boolean {
        // Elvis binds tighter than >, so this is (size or 0) > 1; one item in an expanded dialog
        // gives false.
        return recyclerState.value?.size ?: 0 > 1
                && dialogState.value == HistoryDialogState.EXPANDED
    }

    override fun onHistoryDialogCollapsed() {
        collapseDialog()
    }

    override fun onHistoryDialogUsed() {
        // Expands regardless of the current state or item count.
        changeDialogState(HistoryDialogState.EXPANDED)
    }

    enum class HistoryDialogState {
        CLOSED,
        COLLAPSED,
        EXPANDED,
    }
}
