/*
 * Copies the three planes of a camera Image into one byte array: the full luma plane first, then
 * both half-size chroma planes interleaved two bytes apart. Each plane's crop, row stride and
 * pixel stride are honoured. The remaining fields hold a RenderScript YUV-to-RGB intrinsic with
 * four-byte U8_4 output, plus slots for its allocations and output buffer.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import java.nio.ByteBuffer

internal class YuvImageConverter(context: Context) {
    val renderScript: RenderScript = RenderScript.create(context)
    val yuvToRgbScript: ScriptIntrinsicYuvToRGB = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript))
    var inputAllocation: Allocation? = null
    var outputAllocation: Allocation? = null
    var outputBuffer: ByteBuffer? = null
    /**
     * Stays -1 until set. Plane 2 writes start at chromaOffset and plane 1 at one past it, so it
     * must hold a valid index before copying.
     */
    var chromaOffset = -1

    fun copyPlanesToBytes(image: Image, bytes: ByteArray) {
        val format = image.format
        val crop = image.cropRect
        val planes = image.planes
        for ((i, plane) in planes.withIndex()) {
            // Planes beyond the third are ignored.
            if (i > 2) continue
            var pos = 0
            var step = 0
            when (i) {
                0 -> {
                    pos = 0
                    step = 1
                }
                1 -> {
                    // Plane 1 fills chromaOffset+1, +3, … and plane 2 fills chromaOffset, +2, …,
                    // giving one interleaved chroma block.
                    pos = chromaOffset + 1
                    step = 2
                }
                2 -> {
                    pos = chromaOffset
                    step = 2
                }
            }
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            // Chroma planes are subsampled by two in both directions
            val planeCrop: Rect = when (i) {
                0 -> crop
                else -> Rect(crop.left / 2, crop.top / 2, crop.right / 2, crop.bottom / 2)
            }
            val imageWidth = planeCrop.width()
            val imageHeight = planeCrop.height()
            val rowData = ByteArray(plane.rowStride)
            var bytesPerChannel = imageWidth
            if (pixelStride != 1 || step != 1) {
                // Only the last pixel's own byte is read, not a full pixelStride after it; a
                // 320-wide row with pixel stride 2 reads 319*2+1 = 639 bytes.
                bytesPerChannel = (bytesPerChannel - 1) * pixelStride + 1
            }
            for (row in 0 until imageHeight) {
                val length = bytesPerChannel
                // Seeks to the crop's first byte in this row; rowStride 640, top 10, left 4 and
                // pixel stride 2 give 10*640+8 = 6408.
                buffer.position((row + planeCrop.top) * rowStride + planeCrop.left * pixelStride)
                if (pixelStride == 1 && step == 1) {
                    // Packed rows are copied in one bulk read straight into the output.
                    buffer[bytes, pos, length]
                    pos += length
                } else {
                    // Strided rows are staged in rowData, then every pixelStride-th byte is
                    // written step bytes apart in the output.
                    buffer[rowData, 0, length]
                    for (col in 0 until imageWidth) {
                        bytes[pos] = rowData[col * pixelStride]
                        pos += step
                    }
                }
            }
        }
    }
}
