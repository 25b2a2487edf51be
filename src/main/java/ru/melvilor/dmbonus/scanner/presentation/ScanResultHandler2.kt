/*
 * Handles one scanned barcode string, using the scanner view model and its animation and vibration
 * delegates. Nothing is done while auto-scan is disabled. Otherwise auto-scan is stopped, a
 * vibration plays, and a one-shot signal is pulsed on invalidFlow or playedFlow. Rejected codes
 * end with a snackbar, and accepted ones open goods through ScannerGoodsOpenAction after a 300 ms
 * delay.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.net.Uri
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.scanner.domain.QrCodeValidator
import ru.melvilor.dmbonus.scanner.presentation.delegate.DelayedCallback
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements (String) -> Unit, so it can be handed anywhere a plain barcode callback is expected.
 */
internal class ScanResultHandler2(private val viewModel: ScannerViewModel) : (String) -> Unit {
    override fun invoke(barcode: String) {
        with(viewModel) {
            with(animationsDelegate) {
                with(vibrationDelegate) {
                    // если QR код отсканирован, но автоматический сканер остановлен, блокируем дальнейшую обработку
                    val isScanNotAllowed = !isAutoScanAllowed
                    if (isScanNotAllowed) return
                    // подходят только http(s)-ссылки, хост которых совпадает с одним из шаблонов
                    val uri = Uri.parse(barcode)
                    val scheme = uri.scheme
                    val isValidQr = if (scheme == "http" || scheme == "https") {
                        uri.host?.let { host ->
                            QrCodeValidator.hostPatterns.any { it.matcher(host).matches() }
                        } == true
                    } else {
                        false
                    }
                    if (!isValidQr) {
                        ScannerViewModel.stopAutoScanAndLaunch(viewModel)
                        vibrateSuccess()
                        // Sets true only if the flow is currently null, then resets it to null at
                        // once, so observers get a brief pulse and the next scan can pulse again.
                        invalidFlow.compareAndSet(null, true)
                        invalidFlow.value = null
                        nav.showSnackbarText(resManager.getString(R.string.barcode_scanner_invalid_qr_error), false)
                        return
                    }

                    ScannerViewModel.stopAutoScanAndLaunch(viewModel)
                    vibrateError()
                    val product = ScannerGoodsOpenAction(viewModel, barcode)
                    playedFlow.compareAndSet(null, true)
                    playedFlow.value = null
                    // Runs on the delegate's main-thread scope, so the open action fires 300 ms
                    // later on the main thread.
                    coroutineScope.launch {
                        DelayedCallback(300) { product.invoke() }.invoke()
                    }
                }
            }
        }
    }
}
