/*
 * Handles the barcodes ML Kit found in one camera frame: only the first is used, a QR code goes to
 * onQRScanned and any other format to onBarcodeScanned, and the frame is closed in every case,
 * even when nothing was found.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Listener that sends barcode and qr callbacks
 * depending on scanned items.
 */
internal class BarcodeResultListener(
    private val image: ImageProxy,
    private val callbacks: BarcodeAnalyzer,
) : (List<Barcode>) -> Unit {

    override fun invoke(barcodes: List<Barcode>) {
        barcodes.firstOrNull()?.let { qrCode ->
            val rawFormat = qrCode.format
            // Unknown formats are reported as -1
            val format = if (rawFormat > 4096 || rawFormat == 0) -1 else rawFormat
            // Unknown formats become -1, which never equals the QR value, so they go to
            // onBarcodeScanned.
            val callback = if (format == FORMAT_QR_CODE) callbacks.onQRScanned else callbacks.onBarcodeScanned
            val rawValue = qrCode.rawValue
            if (rawValue != null) {
                callback(rawValue)
            }
        }
        image.close()
    }

    private companion object {

        const val FORMAT_QR_CODE = Barcode.FORMAT_QR_CODE
    }
}
