// Stand-in for LightCompressor's VideoCompressor (the library is served only by JitPack, and no
// served package transcodes video on the JVM). It copies each video unchanged into the app's own
// storage folder that the configuration names, on a background thread, and reports start,
// progress, success (size and path), failure or cancellation to the listener as the library does.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import kotlin.concurrent.thread

enum class VideoQuality { VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW }

interface CompressionListener {
    fun onStart()
    fun onSuccess(size: Long, path: String?)
    fun onFailure(failureMessage: String)
    fun onProgress(f: Float)
    fun onCancelled()
}

object VideoCompressor {
    @Volatile
    private var cancelled = false

    fun start(
        context: Context,
        uris: List<Uri>,
        storageConfiguration: AppSpecificStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        cancelled = false
        val main = Handler(Looper.getMainLooper())
        val dir = File(context.filesDir, storageConfiguration.subFolderName.orEmpty()).apply { mkdirs() }
        thread {
            uris.forEachIndexed { index, uri ->
                main.post { listener.onStart() }
                val out = File(dir, (configureWith.videoNames.getOrNull(index) ?: "video") + ".mp4")
                val result = runCatching {
                    context.contentResolver.openInputStream(uri)!!.use { input ->
                        out.outputStream().use { input.copyTo(it) }
                    }
                }
                main.post {
                    when {
                        cancelled -> listener.onCancelled()
                        result.isFailure -> listener.onFailure(result.exceptionOrNull()?.message ?: "")
                        else -> {
                            listener.onProgress(100f)
                            listener.onSuccess(out.length(), out.path)
                        }
                    }
                }
            }
        }
    }

    fun cancel() {
        cancelled = true
    }
}
