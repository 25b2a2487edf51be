/*
 * Streams the bytes behind a content URI into a given file on the IO dispatcher, 1024 bytes at a
 * time, and closes both streams in the finally block.
 */
package ru.melvilor.dmbonus.utils.domain

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyUriToFile(
    private val fileManager: MediaFileManager,
    private val uri: Uri,
    private val file: File
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val inputStream = fileManager.app.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(file)
            try {
                // A null input stream copies nothing, but the target file is still created or
                // truncated by the FileOutputStream opened above.
                inputStream?.let {
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // read returns -1 at the end of the stream, and bytesRead limits each write to
                    // the bytes actually filled.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            } finally {
                outputStream.close()
                inputStream?.close()
            }
        }
    }

}
