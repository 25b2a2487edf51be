/*
 * Turns camera frames into bitmaps for ML Kit barcode scanning. analyze converts the frame's YUV
 * planes to RGB through the shared YuvImageConverter, crops the result to the frame's crop
 * rectangle and rotates it upright. When the scanning box fits, it crops again to the box, mapped
 * from preview-view coordinates. The bitmap then goes to barcodeScanner.process, whose listeners
 * receive the ImageProxy, and on success this analyzer with its callbacks. CameraX delivers no new
 * frames to an analyzer until the current one is closed.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.Type

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

import java.nio.ByteBuffer

import ru.melvilor.dmbonus.ext.orZeroInt

class BarcodeAnalyzer(
    context: Context,
    val onBarcodeScanned: (String) -> Unit,
    val onQRScanned: (String) -> Unit,
    val getPreview: () -> PreviewView?,
    val getBoxRect: () -> Rect?
) : ImageAnalysis.Analyzer {

    // Get an instance of BarcodeScanner
    val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    /**
     * Конвертер YUV-кадров камеры в Bitmap через RenderScript
     * */
    internal val converter = YuvImageConverter(context)

    override fun analyze(imageProxy: ImageProxy) {
        val exif = imageProxy.image
        val bitmap = try {
            exif?.let {
                val imageRect = exif.cropRect
                val outputBitmap = Bitmap.createBitmap(imageRect.width(), imageRect.height(), Bitmap.Config.ARGB_8888)

                // The converter's buffer and allocations are shared state, created on first use
                // and reused for later frames, so the lock keeps two frames from filling or
                // reading them at once.
                synchronized(converter) {
                    if (converter.outputBuffer == null) {
                        converter.chromaOffset = imageRect.width() * imageRect.height()

                        // YUV_420_888 takes 12 bits per pixel, so a 640x480 crop gives
                        // chromaOffset 307200 and a buffer of 307200 * 12 / 8 = 460800 bytes.
                        val totalSize: Int = converter.chromaOffset * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8

                        converter.outputBuffer = ByteBuffer.allocateDirect(totalSize)
                    }

                    converter.outputBuffer?.rewind()
                    converter.outputBuffer?.array()?.also {
                        converter.copyPlanesToBytes(exif, it)
                        if (converter.inputAllocation == null) {
                            val yuvTypeBuilder = Type.Builder(converter.renderScript, Element.YUV(converter.renderScript))
                                .setYuvFormat(ImageFormat.NV21)
                            // Created once, sized to the byte array's length, with the element of
                            // an NV21 YUV type.
                            converter.inputAllocation = Allocation.createSized(converter.renderScript, yuvTypeBuilder.create().element, converter.outputBuffer?.array()?.size.orZeroInt())
                        }

                        if (converter.outputAllocation == null) {
                            converter.outputAllocation = Allocation.createFromBitmap(converter.renderScript, outputBitmap)
                        }

                        // Copy the packed YUV bytes in, run the converter's script over them into
                        // outputAllocation, and copy the RGB pixels back into outputBitmap.
                        converter.inputAllocation?.copyFrom(converter.outputBuffer?.array())
                        converter.yuvToRgbScript.setInput(converter.inputAllocation)
                        converter.yuvToRgbScript.forEach(converter.outputAllocation)
                        converter.outputAllocation?.copyTo(outputBitmap)
                    }
                }

                // Crops the converted bitmap to the rectangle from imageProxy.cropRect.
                Bitmap.createBitmap(
                    outputBitmap,
                    imageProxy.cropRect.left,
                    imageProxy.cropRect.top,
                    imageProxy.cropRect.right - imageProxy.cropRect.left,
                    imageProxy.cropRect.bottom - imageProxy.cropRect.top
                )
            }
        } catch (e: Exception) {
            // Any exception during conversion or cropping yields null, which drops the frame
            // below.
            null
        }
        // Close here because no scanner listener will be attached to close this frame.
        if (bitmap == null) {
            imageProxy.close()
            return
        }

        bitmap?.let {
            // Поворачиваем изображение на угол поворота кадра
            val matrix = Matrix().apply { postRotate(imageProxy.imageInfo.rotationDegrees.toFloat()) }
            val bmp = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
            // Rotating by rotationDegrees swaps the sides for 90 or 270, so a 640x480 frame
            // becomes 480x640.
            val rotatedBitmapFirstVariant = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            // Обрезаем изображение по рамке сканирования, если она помещается в кадр
            val rotatedBitmap =
                getPreview()?.let { view ->
                    getBoxRect()?.takeIf { view.width != 0 && view.height != 0 }?.let { boxRect ->
                        val bitmapRotatedWidth = rotatedBitmapFirstVariant.width
                        val bitmapRotatedHeight = rotatedBitmapFirstVariant.height
                        // These ratios map preview-view pixels to rotated-bitmap pixels. For
                        // example, a 540x960 bitmap in a 1080x1920 view gives 0.5 on both axes. A
                        // box spanning x 200 to 880 and y 600 to 1000 then becomes width 340,
                        // height 200 and top 300.
                        val wScale = bitmapRotatedWidth.toDouble() / view.width
                        val hScale = bitmapRotatedHeight.toDouble() / view.height
                        if (wScale != .0 && hScale != .0) {
                            val bitmapBoxWidth = ((boxRect.right - boxRect.left) * wScale).toInt()
                            val bitmapBoxHeight = ((boxRect.bottom - boxRect.top) * hScale).toInt()
                            val bitmapBoxTop = (boxRect.top * hScale).toInt()
                            // The box must have positive size and end within the bitmap height;
                            // otherwise null lets the elvis fall back to the whole rotated bitmap.
                            if (bitmapBoxWidth > 0 &&
                                bitmapBoxHeight > 0 &&
                                bitmapBoxTop + bitmapBoxHeight <= bitmapRotatedHeight
                            ) {
                                Bitmap.createBitmap(
                                    rotatedBitmapFirstVariant,
                                    (boxRect.left * wScale).toInt(),
                                    (boxRect.top * hScale).toInt(),
                                    bitmapBoxWidth,
                                    bitmapBoxHeight
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                } ?: rotatedBitmapFirstVariant

            // Rotation 0 because the bitmap was already turned upright above.
            val inputImage = InputImage.fromBitmap(rotatedBitmap, 0)

            // The ImageProxy stays open until these listeners run; a cancelled task closes it
            // directly.
            barcodeScanner.process(inputImage)
                .addOnSuccessListener(BarcodeResultListener(imageProxy, this)::invoke)
                .addOnCompleteListener(ImageCloseOnComplete(imageProxy))
                .addOnFailureListener(ImageCloseOnFailure(imageProxy))
                .addOnCanceledListener { imageProxy.close() }
        }
    }
}
