/*
 * Copies a ResponseBody into a PDF file in the app cache directory and reports progress as a Flow
 * of DownloadState. The flow first emits Downloading(0), then percentage updates while bytes are
 * copied, and ends with Finished (carrying a FileProvider content URI) or Failed (carrying the
 * exception). The work runs on Dispatchers.IO, and distinctUntilChanged drops consecutive equal
 * states.
 */
package ru.melvilor.dmbonus.receipts.utils

import android.app.Application
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import ru.melvilor.dmbonus.model.download.DownloadState
import ru.melvilor.dmbonus.utils.AppConfig

class ReceiptPdfLoader(val application: Application) {
    fun downloadPdf(responseBody: ResponseBody, fileName: String): Flow<DownloadState> {
        val flow = flow {
            emit(DownloadState.Downloading(0))

            val file = File(application.cacheDir, "$fileName.pdf")
            // The URI is built before any bytes are written and sits outside the try, so an error
            // from getUriForFile reaches the collector instead of becoming a Failed state.
            val uri = FileProvider.getUriForFile(application, AppConfig.defaultDomain + ".filesfileprovider", file)

            try {
                responseBody.byteStream().use { inputStream ->
                    FileOutputStream(file).use { output ->
                        val fileSize = responseBody.contentLength()
                        val data = ByteArray(8192)
                        var total = 0L
                        var count = inputStream.read(data)

                        // Progress is reported in percent of the content length after every chunk
                        // when the content length is known
                        while (count >= 0) {
                            output.write(data, 0, count)

                            val buffer = inputStream.read(data)
                            // The next chunk is read before the running total is updated, and the
                            // loop stops once read returns -1 at end of stream.
                            total += count
                            if (fileSize > 0) {
                                // The product is computed in Long before division, so large files
                                // do not overflow; for example, 4096 bytes of 8192 gives 409600 /
                                // 8192 = 50.
                                emit(DownloadState.Downloading((total * 100 / fileSize).toInt()))
                            }
                            count = buffer
                        }
                    }
                }
                emit(DownloadState.Finished(uri))
            } catch (t: Exception) {
                emit(DownloadState.Failed(t))
            }
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
        return flow
    }
}
