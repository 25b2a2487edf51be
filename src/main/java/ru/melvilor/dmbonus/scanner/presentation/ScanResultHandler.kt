/*
 * Decides what the scanner shows after a search returns, based on how many goods came back. With
 * zero items, auto scan stops and a no-products snackbar appears. With one item, it is added to
 * history and opened directly. With several, the title shows the count and the carousel state is
 * filled. It runs as the callback of the short animation started after a successful lookup.
 */
package ru.melvilor.dmbonus.scanner.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.scanner.presentation.delegate.NoOpUnitAction
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel
import ru.melvilor.dmbonus.zoo.R

class ScanResultHandler(
    private val presenter: ScannerViewModel,
    private val goodsList: GoodsList
) : Function0<Unit> {
    override fun invoke() {
        val animationsDelegate = presenter.animationsDelegate
        val scannerAnalytics = presenter.scannerAnalytics
        val historyDelegate = presenter.historyDelegate
        val resManager = presenter.resManager
        val vibrationDelegate = presenter.vibrationDelegate
        val items = goodsList.items
        when {
            items.size == 0 -> {
                ScannerViewModel.stopAutoScanAndLaunch(presenter)
                vibrationDelegate.vibrateSuccess()
                // Emit a one-shot event: set it, then reset it
                val pulseEvent = animationsDelegate.invalidFlow
                pulseEvent.value = true
                pulseEvent.value = null
                presenter.nav.showSnackbarText(resManager.getString(R.string.barcode_scanner_no_products_for_barcode_error), false)
            }
            items.size == 1 -> {
                val goods = items.first()
                vibrationDelegate.vibrateError()
                // The history sheet follows the store, so it shows the item once it is added.
                historyDelegate.goodsHistoryRepository.addGoods(goods)
                ScannerViewModel.stopAutoScanAndLaunch(presenter)
                scannerAnalytics.onScanFailed(ScannerViewModel.goodsToTrackable(goods))
                presenter.openProduct(goods)
            }
            else -> {
                // The count is passed twice, once to pick the plural form and once as the format
                // argument, so 3 items picks the form for 3 and prints 3.
                presenter.title.value = resManager.getQuantityString(R.plurals.barcode_scanner_found_plural_products, items.size, items.size)
                val sheetState = ScanHistoryViewModel.SheetState.CLOSED
                val mutableStateFlow = historyDelegate.sheetState
                // The sheet state is written only when it differs, so an already closed sheet is
                // left untouched.
                if (mutableStateFlow.value != sheetState) {
                    mutableStateFlow.value = sheetState
                }
                scannerAnalytics.onScanFailed(ScannerViewModel.goodsToTrackable(items.first()))
                // The carousel gets every item, while the analytics call above only gets the first
                // one.
                presenter.pendingResult.value = presenter.productsCarouselMapper.toCarouselState(items, ScannerActions(presenter, 0))
                vibrationDelegate.vibrateError()
                animationsDelegate.playLongAnimation({ NoOpUnitAction().invoke() }, true)
            }
        }
    }
}
