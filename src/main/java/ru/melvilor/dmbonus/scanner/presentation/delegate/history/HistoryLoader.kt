/*
 * Loads the scan history on the IO dispatcher through the presenter's repository. Each stored
 * goods record becomes a condensed two-line preview item whose click and delete actions call back
 * into the presenter, and the list is published as the presenter's history state. The first
 * successful load also clears the first-init flag. Afterwards the sheet is kept in step with the
 * result: it closes when the history is empty and expands when items appear while it is closed.
 * Failures are reported through the presenter's exception handler instead of being rethrown.
 */
package ru.melvilor.dmbonus.scanner.presentation.delegate.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.scanner.mapper.HistoryItemInvoker
import ru.melvilor.dmbonus.scanner.mapper.HistoryTextInvoker
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.DpRectPresets

class HistoryLoader(private val presenter: ScanHistoryViewModel) {

    suspend fun load() {
        runCatching {
            withContext(Dispatchers.IO) {
                presenter.goodsHistoryRepository.getHistory()
            }
        }
            .onSuccess { result ->
                presenter.historyState.value = ScanHistoryViewModel.HistoryState(
                    historyList = result.map { goods ->
                        GoodsPreviewItem.State(
                            goods = GoodsPreview(
                                goods.id,
                                goods.code.orEmpty(),
                                goods.skuId.orEmpty(),
                                goods.parentId,
                                goods.goodsName,
                                goods.quantity,
                                goods.quantity,
                                goods.pictures?.firstOrNull()?.thumbnail,
                                goods.price?.price.orZero(),
                                goods.oldPrice?.price.orZero(),
                                goods.hasDiscount,
                            ),
                            condensed = true,
                            lines = 2,
                            thumbnailRadius = DpRectPresets.presetRect014,
                            onClickListener = HistoryItemInvoker(presenter::onHistoryGoodsClick, goods),
                            onClickDelete = HistoryTextInvoker(presenter::onDeleteHistoryItem, goods),
                        )
                    },
                    isFirstInit = presenter.firstInit
                )
                // The flag is read into the published state before it is cleared, so only the
                // first successful load carries isFirstInit = true.
                presenter.firstInit = false
                if (result.isEmpty()) {
                    // The sheet state is written only when it is not already CLOSED, so an empty
                    // history on a closed sheet causes no write.
                    if (presenter.sheetState.value != ScanHistoryViewModel.SheetState.CLOSED) {
                        presenter.sheetState.value = ScanHistoryViewModel.SheetState.CLOSED
                    }
                } else if (presenter.sheetState.value == ScanHistoryViewModel.SheetState.CLOSED) {
                    // Non-empty history opens the sheet only when it was closed; a sheet in any
                    // other state is left untouched.
                    presenter.expandIfHasItems()
                }
            }
            .onFailure {
                presenter.exceptionHandler.reportError(it, findCaller(), true, true)
                it.printStackTrace()
            }
    }
}
