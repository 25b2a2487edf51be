/*
 * Wraps an OkHttp request body so the upload reports its percentage as it goes. writeTo puts a
 * byte-counting sink between the delegate body and the real sink, and each write through it posts
 * a progress tick to the main looper. The delegate alone decides the content, length and type.
 */
package ru.melvilor.dmbonus.network.uploadProgress

import android.os.Handler
import android.os.Looper

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

import ru.melvilor.dmbonus.utils.TickListener

internal class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val uploadProgressCallback: TickListener,
) : RequestBody() {

    private fun onProgress(progress: Long, maxValue: Long) {
        // Integer percent from bytes written over total, so 250 of 1000 bytes gives 25; a zero
        // total gives 0 instead of dividing by zero.
        val progressPercent = if (maxValue != 0L) progress * 100 / maxValue else 0L
        uploadProgressCallback.onTick(progressPercent)
    }

    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val newSink = countingSink.buffer()
        requestBody.writeTo(newSink)
        // The buffer over the counting sink may still hold bytes, so flushing pushes them through
        // the counter to the real sink.
        newSink.flush()
    }

    // Counts written bytes and reports the progress on the main thread
    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private val handler = Handler(Looper.getMainLooper())
        private var bytesUploaded: Long = 0
        /**
         * Read once, when the sink is built, from the wrapped body's length.
         */
        private var bytesTotal: Long = contentLength()

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesUploaded += byteCount
            // The posted block reads bytesUploaded when it runs on the main thread, so it may
            // report a count that has grown since this write.
            handler.post {
                onProgress(bytesUploaded, bytesTotal)
            }
        }
    }
}
