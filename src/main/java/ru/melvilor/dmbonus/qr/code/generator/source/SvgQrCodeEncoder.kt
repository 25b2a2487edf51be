/*
 * Encodes text into a nayuki QrCode with low error correction, then turns it into an AndroidSVG
 * document coloured from app resources. buildSegments chooses the segment mode from the charset
 * and the content. Cp1251 text becomes raw bytes; otherwise digit-only text uses numeric mode,
 * text within the 45-character alphanumeric set uses alphanumeric mode, and anything else becomes
 * bytes in the given charset. toSvg then draws the QrCode it is given, so callers build first and
 * pass the same charset to both.
 */
package ru.melvilor.dmbonus.qr.code.generator.source

import com.caverock.androidsvg.SVG
import com.google.zxing.common.CharacterSetECI
import io.nayuki.qrcodegen.BitBuffer
import io.nayuki.qrcodegen.QrCode
import io.nayuki.qrcodegen.QrSegment
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.Locale
import java.util.Objects
import kotlin.math.min

class SvgQrCodeEncoder(
    resManager: ResourceProvider
) {

    /**
     * Resource colour converted to "#RRGGBB" on first use and used as the fill of the full-size
     * background rect.
     */
    private val backgroundColor by lazyDelegate {
        resManager
            .getColor(R.color.background_primary)
            .toColorHexString()
    }
    private val foregroundColor by lazyDelegate {
        resManager
            .getColor(R.color.text_primary)
            .toColorHexString()
    }

    /**
     * Always builds exactly one segment; encodeSegments throws when that data fits no QR version,
     * which the caller's runCatching turns into a null bitmap.
     */
    @Suppress("NestedBlockDepth", "LongMethod", "MagicNumber")
    fun buildSegments(
        text: String,
        charset: CharacterSetECI,
    ): QrCode {
        val segs: MutableList<QrSegment> = mutableListOf()
        // Cp1251 text skips the mode checks and is stored as bytes in that charset.
        if (charset == CharacterSetECI.Cp1251) {
            val data = text.toByteArray(Charset.forName(charset.name))
            segs.add(QrSegment.makeBytes(data))

        } else if (QrSegment.isNumeric(text)) { // Numeric mode
            Objects.requireNonNull(text)
            if (!QrSegment.isNumeric(text))
                throw IllegalArgumentException("String contains non-numeric characters")

            val bb = BitBuffer()
            var i = 0
            while (i < text.length) {  // Consume up to 3 digits per iteration
                // A group of three digits takes 10 bits, a trailing pair 7 bits and a single digit
                // 4 bits: "12345" becomes 123 in 10 bits, then 45 in 7 bits.
                val n = min(text.length - i, 3)
                bb.appendBits(text.subSequence(i, i + n).toString().toInt(), n * 3 + 1)
                i += n
            }
            segs.add(QrSegment(
                QrSegment.Mode.NUMERIC,
                text.length,
                bb,
            ))

        } else if (QrSegment.isAlphanumeric(text)) { // Alphanumeric mode
            Objects.requireNonNull(text)
            if (!QrSegment.isAlphanumeric(text)) {
                throw IllegalArgumentException("String contains unencodable characters in alphanumeric mode")
            }

            var accumData = 0
            var accumCount = 0
            val bb = BitBuffer()
            for (c in text) {  // Process next character
                // Value of the character in the 45-character alphanumeric table, e.g. 'A' is 10
                // and 'B' is 11.
                val i = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(c)
                accumData = accumData * 45 + i
                accumCount += 1

                // Each pair is packed as first*45+second into 11 bits, so "AB" gives 10*45+11 =
                // 461.
                if (accumCount == 2) {
                    bb.appendBits(accumData, 11)
                    accumData = 0
                    accumCount = 0
                }
            }
            // An odd final character is written on its own in 6 bits.
            if (accumCount > 0) // 1 character remaining
                bb.appendBits(accumData, 6)
            segs.add(QrSegment(
                QrSegment.Mode.ALPHANUMERIC,
                text.length,
                bb,
            ))

        } else { // Byte mode
            val data = text.toByteArray(Charset.forName(charset.name))
            segs.add(QrSegment.makeBytes(data))
        }

        return QrCode.encodeSegments(segs, QrCode.Ecc.LOW)
    }

    fun toSvg(qr: QrCode, charset: CharacterSetECI): SVG {
        val svg = object {
            fun toSvgString(qr: QrCode, charset: CharacterSetECI): String {
                val sb = java.lang.StringBuilder()
                // The viewBox spans qr.size units starting at 0, one unit per module, so the image
                // has no quiet zone around the code.
                sb
                    .append("<?xml version=\"1.0\" encoding=\"${charset.name}\"?>\n")
                    .append(
                        """<!DOCTYPE svg PUBLIC "-//W3C//DTD SVG 1.1//EN" "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd">""" + "\n"
                    )
                    .append(String.format(
                        Locale.ROOT,
                        "<svg xmlns=\"http://www.w3.org/2000/svg\" version=\"1.1\" viewBox=\"0 0 %1\$d %1\$d\" stroke=\"none\">\n",
                        qr.size
                    ))
                    .append("\t<rect width=\"100%\" height=\"100%\" fill=\"$backgroundColor\"/>\n")
                    .append("\t<path d=\"")
                for (y in 0 until qr.size) {
                    for (x in 0 until qr.size) {
                        // Each dark module becomes its own closed 1x1 square subpath, e.g. module
                        // (3,2) adds "M3,2h1v1h-1z"; all the squares share one path filled with
                        // foregroundColor.
                        if (qr.getModule(x, y)) {
                            // A space separates the subpaths; only a module at (0,0) is written
                            // without a leading one.
                            if (x != 0 || y != 0)
                                sb.append(" ")
                            sb.append(String.format(Locale.ROOT, "M%d,%dh1v1h-1z", x, y))
                        }
                    }
                }
                sb
                    .append("\" fill=\"$foregroundColor\"/>\n")
                    .append("</svg>\n")
                return sb.toString()
            }
        }

        return svg.toSvgString(
            qr = qr,
            charset = charset,
        ).let {
            SVG.getFromInputStream(ByteArrayInputStream(it.toByteArray()))
        }
    }
}

/**
 * The colour as "#RRGGBB" for an SVG fill attribute; the alpha channel is dropped.
 */
internal fun Int.toColorHexString(): String = String.format("#%06X", 0xFFFFFF and this)
