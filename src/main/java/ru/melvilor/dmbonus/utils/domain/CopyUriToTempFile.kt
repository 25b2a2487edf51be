/*
 * Copies the bytes behind a content URI into a new temporary image file on the IO dispatcher and
 * returns that file.
 */
package ru.melvilor.dmbonus.utils.domain

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyUriToTempFile(private val fileManager: MediaFileManager, private val uri: Uri) {

    suspend operator fun invoke(): File = withContext(Dispatchers.IO) {
        val tempFile = fileManager.createTempImageFile()

        // use closes both streams, and a null input stream returns the temp file empty.
        fileManager.app.contentResolver.openInputStream(uri).use { inputStream ->
            FileOutputStream(tempFile).use { outputStream ->
                inputStream?.copyTo(outputStream)
            }
        }

        return@withContext tempFile
    }

}
