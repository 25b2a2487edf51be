/*
 * Holds the zxing settings used by QrCodeGenerator when the new encoding flag is off: low error
 * correction, no margin and UTF-8 text. Foreground and background colours are read from resources
 * on first use and written as raw colour ints straight into bitmap pixels.
 */
package ru.melvilor.dmbonus.qr.code.generator.source

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import java.util.EnumMap

class ZxingQrCodeEncoder(
    resManager: ResourceProvider
) {

    val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
        put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L)
        put(EncodeHintType.MARGIN, 0)
        put(EncodeHintType.CHARACTER_SET, "UTF-8")
    }
    val backgroundColor by lazyDelegate {
        resManager.getColor(R.color.background_primary)
    }
    val foregroundColor by lazyDelegate {
        resManager.getColor(R.color.text_primary)
    }
}
