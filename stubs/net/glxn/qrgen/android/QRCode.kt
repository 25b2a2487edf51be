// Stand-in for QRGen's Android QR code builder (net.glxn.qrgen.android, which no registry serves):
// the members the app calls; ZXing (served) encodes the text and the modules are drawn into a Bitmap.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** A QR code of [text]; each with* call sets one option on this builder and returns it. */
class QRCode private constructor(private val text: String) {

    private val hints = HashMap<EncodeHintType, Any>()
    // 0 by 0 gives the code's own size in modules.
    private var width = 0
    private var height = 0
    private var onColor = Color.BLACK
    private var offColor = Color.WHITE

    fun withHint(hintType: EncodeHintType, value: Any): QRCode = apply { hints[hintType] = value }

    fun withSize(width: Int, height: Int): QRCode = apply {
        this.width = width
        this.height = height
    }

    fun withColor(onColor: Int, offColor: Int): QRCode = apply {
        this.onColor = onColor
        this.offColor = offColor
    }

    /** The code drawn at the set size: dark modules in onColor, the rest in offColor. */
    fun bitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) onColor else offColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        @JvmStatic
        fun from(text: String): QRCode = QRCode(text)
    }
}
