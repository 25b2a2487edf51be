/*
 * Turns a string into a square QR bitmap using one of two encoders, chosen by a feature flag. With
 * the flag on, SvgQrCodeEncoder builds the QrCode and its SVG, which is drawn onto a size-by-size
 * RGB_565 bitmap. With the flag off, zxing's QRCodeWriter produces a bit matrix that is copied
 * pixel by pixel into an ARGB_8888 bitmap, using the hints and colours of ZxingQrCodeEncoder. Both
 * paths return null for empty input and for any exception thrown while encoding or drawing.
 */
package ru.melvilor.dmbonus.qr.code.generator

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.qrcode.QRCodeWriter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.qr.code.generator.source.SvgQrCodeEncoder
import ru.melvilor.dmbonus.qr.code.generator.source.ZxingQrCodeEncoder

class QrCodeGenerator(
    feature: FeatureFlagManager,
    private val nayukiQrCodeEncoderImpl: SvgQrCodeEncoder,
    private val zxingQrCodeEncoderImpl: ZxingQrCodeEncoder,
) {

    private val newEncodingEnabled by feature.lazyBooleanFlag(FeatureFlag.NewQrEncoding)

    fun renderBitmap(size: Int, value: String): Bitmap? {
        return if (newEncodingEnabled) {
            if (value.isEmpty()) null
            else runCatching {
                // True as soon as any character lies in the Cyrillic block, so "Bonus А1" picks
                // Cp1251 while "Bonus A1" picks UTF8.
                val isCyrillic = value.asSequence()
                    .map(Character.UnicodeBlock::of)
                    .filter(Character.UnicodeBlock.CYRILLIC::equals)
                    .toList()
                    .isNotEmpty()

                val charset = when (isCyrillic) {
                    true -> CharacterSetECI.Cp1251
                    else -> CharacterSetECI.UTF8
                }

                val segments = nayukiQrCodeEncoderImpl.buildSegments(value, charset)

                val svg = nayukiQrCodeEncoderImpl.toSvg(segments, charset)
                Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565).apply {
                    svg.renderToCanvas(Canvas(this))
                }
            }.getOrNull()
        } else {
            if (value.isEmpty()) null
            else runCatching {
                // The matrix can be larger than the requested size when the code needs more
                // modules, so the pixel copy below uses the matrix's own width and height rather
                // than size.
                QRCodeWriter().encode(value, BarcodeFormat.QR_CODE, size, size, zxingQrCodeEncoderImpl.hints)
                    .let {
                        val pixels = IntArray(it.width * it.height) { index ->
                            val x = index % it.width
                            val y = index / it.width
                            if (it.get(x, y)) {
                                zxingQrCodeEncoderImpl.foregroundColor
                            } else {
                                zxingQrCodeEncoderImpl.backgroundColor
                            }
                        }
                        Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply {
                            setPixels(pixels, 0, it.width, 0, 0, it.width, it.height)
                        }
                    }
            }.getOrNull()
        }
    }
}
