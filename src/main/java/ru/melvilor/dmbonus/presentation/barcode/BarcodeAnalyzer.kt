/*
 * Camera analyzer that turns each frame into an upright bitmap, crops it to the on-screen scan box
 * when it can, and runs ML Kit barcode scanning on the result. The first code found goes to the QR
 * or the barcode callback. Preview and box are fetched through lambdas on every frame, so either
 * may be missing. The frame proxy is closed once conversion fails or the scan task finishes,
 * letting the camera deliver the next frame.
 */
package ru.melvilor.dmbonus.presentation.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView

import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    context: Context,
    private val onBarcodeScanned: (String) -> Unit,
    private val onQRScanned: (String) -> Unit,
    private val getPreview: () -> PreviewView?,
    private val getBoxRect: () -> Rect?
) : ImageAnalysis.Analyzer {

    private val yuvToRgbConverter = YuvToRgbConverter(context)
    private val scanner = BarcodeScanning.getClient()

    @SuppressLint("UnsafeOptInUsageError")
    private fun getBitmapUserSee(image: ImageProxy) = image.image?.let { yuvImage ->
        val byteArray = Bitmap.createBitmap(yuvImage.cropRect.width(), yuvImage.cropRect.height(), Bitmap.Config.ARGB_8888)
        yuvToRgbConverter.yuvToRgb(yuvImage, byteArray)
        Bitmap.createBitmap(byteArray, image.cropRect.left, image.cropRect.top, image.cropRect.right - image.cropRect.left, image.cropRect.bottom - image.cropRect.top)
    }

    private fun normalizeBitmapRotation(bitmapUserSee: Bitmap, image: ImageProxy): Bitmap {
        // Rotating by rotationDegrees makes the bitmap match what the preview shows; a 640x480
        // frame at 90 degrees becomes 480x640.
        val matrix = Matrix().apply { postRotate(image.imageInfo.rotationDegrees.toFloat()) }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmapUserSee, bitmapUserSee.width, bitmapUserSee.height, true)
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
    }

    // Maps the box from preview coordinates to bitmap coordinates and cuts it out
    private fun cropBoxBitmap(bitmap: Bitmap): Bitmap? {
        val preview = getPreview() ?: return null
        val box = getBoxRect() ?: return null

        if (preview.width == 0 || preview.height == 0) return null

        // Maps preview pixels to bitmap pixels: a 480-wide bitmap under a 1080-wide preview gives
        // 0.444, so a box from x=270 to x=810 becomes x=120 with width 240.
        val scaleFactorX: Double = bitmap.width.toDouble() / preview.width
        val scaleFactorY: Double = bitmap.height.toDouble() / preview.height
        if (scaleFactorX == 0.0 || scaleFactorY == 0.0) return null

        val cropWidth = ((box.right - box.left) * scaleFactorX).toInt()
        val cropHeight = ((box.bottom - box.top) * scaleFactorY).toInt()
        // A box that shrinks below one pixel yields null, so the whole frame is scanned instead.
        return if (cropWidth > 0 && cropHeight > 0) {
            Bitmap.createBitmap(
                bitmap,
                (box.left * scaleFactorX).toInt(),
                (box.top * scaleFactorY).toInt(),
                cropWidth,
                cropHeight
            )
        } else null
    }

    override fun analyze(imageProxy: ImageProxy) {
        // Conversion errors count as an unusable frame: the proxy is closed and the frame skipped.
        val bitmap = try { getBitmapUserSee(imageProxy) } catch (e: Exception) { null }
        if (bitmap == null) {
            imageProxy.close()
            return
        }
        bitmap.let { bitmapUserSee ->
            normalizeBitmapRotation(bitmapUserSee, imageProxy).let { normalizedBitmap ->
                (cropBoxBitmap(normalizedBitmap) ?: normalizedBitmap)?.apply {
                    // Rotation 0 because the bitmap was already rotated upright.
                    scanner.process(InputImage.fromBitmap(this, 0))
                        .addOnSuccessListener { barcodes ->
                            barcodes.firstOrNull()?.let {
                                // Only the first detected code is used; a null rawValue sends
                                // nothing.
                                val callback = if (it.format == Barcode.FORMAT_QR_CODE) onQRScanned else onBarcodeScanned
                                it.rawValue?.let { callback(it) }
                            }
                            imageProxy.close()
                        }
                        .addOnCompleteListener { imageProxy.close() }
                        .addOnFailureListener { imageProxy.close() }
                        .addOnCanceledListener { imageProxy.close() }
                }
            }
        }
    }
}
