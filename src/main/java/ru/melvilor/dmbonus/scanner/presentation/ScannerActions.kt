package ru.melvilor.dmbonus.scanner.presentation

import android.os.VibrationEffect
import android.os.Vibrator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Dispatches on type: 0 expects a ScannerViewModel and the Goods picked in its carousel. A mismatch
 * throws on the casts.
 */
class ScannerActions(private val viewModel: Any, private val type: Int) : (Any?) -> Unit {

		override fun invoke(data: Any?) {
				when(type) {
						0 -> {
							val scanner = viewModel as ScannerViewModel
							val goods = data as Goods
							// A missing vibrator service only skips the vibration, and the scan
							// flow goes on.
							val vibrator = scanner.vibrationDelegate.app.getSystemService("vibrator") as? Vibrator
							// A 10 ms pulse at amplitude 50, where amplitude runs from 1 to 255.
							vibrator?.vibrate(VibrationEffect.createOneShot(10L, 50))
							// The history sheet follows the store, so it shows the goods once it is
							// added; navigation goes ahead at once.
							scanner.historyDelegate.goodsHistoryRepository.addGoods(goods)
							scanner.openProduct(goods)
							scanner.cancelProductSelection()
						}
				}
		}
}
