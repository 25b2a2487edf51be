package ru.melvilor.dmbonus.scanner.presentation

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.scanner.presentation.delegate.NoOpUnitAction
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel
import ru.melvilor.dmbonus.zoo.R

/**
 * Routes a barcode search result by item count (none, exactly one, several). It runs as the
 * callback of the short animation.
 */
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
                val pulseEvent = animationsDelegate.pulseEvent
                pulseEvent.value = true
                pulseEvent.value = null
                presenter.messenger.showMessage(resManager.getString(R.string.barcode_scanner_no_products_for_barcode_error), false)
            }
            items.size == 1 -> {
                val goods = items.first()
                vibrationDelegate.vibrateError()
                historyDelegate.historyStorage.add(goods)
                // The item is added to storage before the reload, so the reloaded history already
                // includes it.
                historyDelegate.scope.launch { historyDelegate.loadHistory() }
                ScannerViewModel.stopAutoScanAndLaunch(presenter)
                scannerAnalytics.onScanFailed(ScannerViewModel.toAnalyticsItem(goods))
                presenter.openProduct(goods)
            }
            else -> {
                presenter.statusText.value = resManager.getQuantityString(R.plurals.barcode_scanner_found_plural_products, items.size, items.size)
                val sheetState = ScanHistoryViewModel.SheetState.CLOSED
                val mutableStateFlow = historyDelegate.sheetState
                // A StateFlow does not emit when given an equal value, so this check only skips a
                // redundant assignment.
                if (mutableStateFlow.value != sheetState) {
                    mutableStateFlow.value = sheetState
                }
                scannerAnalytics.onScanFailed(ScannerViewModel.toAnalyticsItem(items.first()))
                // Every found item goes to the carousel. The analytics call above gets only the
                // first item.
                presenter.productsCarouselState.value = presenter.productsCarouselMapper.map(items, ScannerActions(presenter, 0))
                vibrationDelegate.vibrateError()
                animationsDelegate.playAmbientAnimation(NoOpUnitAction(), true)
            }
        }
    }
}
