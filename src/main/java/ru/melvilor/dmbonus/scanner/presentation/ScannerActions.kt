package ru.melvilor.dmbonus.scanner.presentation

import android.os.VibrationEffect
import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation.CancellationDispatchAction
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.HistoryLoader
import ru.melvilor.dmbonus.uidemo.delegate.RadioBoxDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder

/**
 * Dispatches on type: 0 expects a ScannerViewModel and Goods, any other type expects a
 * RadioBoxDelegate and DelegateBuilder. A mismatch throws on the casts.
 */
class ScannerActions(private val viewModel: Any, private val type: Int) : Function1<Any?, Unit> {

		override fun invoke(data: Any?) {
				when(type) {
						0 -> {
							val scanner = viewModel as ScannerViewModel
							val goods = data as Goods
							// A missing vibrator service only skips the vibration, and the scan
							// flow goes on.
							val vibrator = scanner.vibrationDelegate.context.getSystemService("vibrator") as? Vibrator
							// A 10 ms pulse at amplitude 50, where amplitude runs from 1 to 255.
							vibrator?.vibrate(VibrationEffect.createOneShot(10L, 50))
							val history = scanner.historyDelegate
							history.historyRepository.saveGoods(goods)
							// The history reload runs in the history scope and is not awaited, so
							// navigation goes ahead at once.
							history.coroutineScope.launch(block = HistoryLoader(history, null) as suspend CoroutineScope.() -> Unit)
							scanner.openProduct(goods)
							scanner.animationsDelegate.playScanAnimation(CancellationDispatchAction(scanner, 1), false)
						}
					else -> {
							val self = viewModel as RadioBoxDelegate
							val pref = data as DelegateBuilder
						with(pref) {
							pref.addSwitch(prop = self::longValue)
							pref.addSwitch(prop = self::customValueStyle)
							pref.addSwitch(prop = self::caption)
							// Only the two caption switches default to hasCaption. The others use
							// the default of addSwitch.
							pref.addSwitch(prop = self::longCaption, default = self.hasCaption)
							pref.addSwitch(prop = self::customCaptionStyle, default = self.hasCaption)
							pref.addSwitch(prop = self::isEnabled)
							pref.addSwitch(prop = self::isSelected)
							pref.addSwitch(prop = self::isPartlyAvailable)
							pref.addSwitch(prop = self::hasLabel)
							pref.addSwitch(prop = self::image)
							pref.addSwitch(prop = self::icon)
							pref.addSwitch(prop = self::isInteractiveWhenDisabled)
						}
						}
				}
		}
}
