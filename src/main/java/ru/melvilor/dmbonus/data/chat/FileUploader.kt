/*
 * Copies the file behind a content or file URI into a temporary cache file and works out its MIME
 * type and display name. It then sends the copy through the current session stream with a
 * FileSendCallback. It runs as a function value, and nothing is sent unless the file, name and
 * MIME type are all known.
 */
package ru.melvilor.dmbonus.data.chat

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import ru.melvilor.dmbonus.model.chat.FileModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection

internal class FileUploader(
    private val repository: WebimChatRepository,
    private val fileUri: Uri,
) : () -> Unit {

    override fun invoke() = repository.app.run {
        var extension: String? = null
        var mimeType: String? = null

        // Only content and file URIs yield a MIME type; any other scheme leaves it null, which
        // later blocks the upload.
        if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr = baseContext.contentResolver
            mimeType = cr.getType(fileUri)
        } else if (fileUri.scheme == ContentResolver.SCHEME_FILE) {
            mimeType = URLConnection.getFileNameMap().getContentTypeFor(fileUri.lastPathSegment)
        }
        if (mimeType != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }

        var name: String? = null
        var file: File? = null

        if (extension != null) {
            // Fallback name built from the last path segment plus the extension, e.g. segment
            // "doc" with type "application/pdf" gives "doc.pdf"; a display name from the provider
            // replaces it below.
            name = fileUri.lastPathSegment + "." + extension
        }

        try {
            // A null stream from the resolver skips copying and leaves file null, so nothing is
            // sent.
            baseContext.contentResolver.openInputStream(fileUri)?.let { inputStream ->
                file = File.createTempFile("upload", extension, baseContext.cacheDir)

                var out: FileOutputStream? = null
                try {
                    val buf = ByteArray(4096)
                    out = FileOutputStream(file)
                    // Copies in 4096-byte chunks until read returns -1 at end of stream; the
                    // finally block closes both streams even if a write fails.
                    while (true) {
                        val count: Int = inputStream.read(buf)
                        if (count == -1)
                            break
                        out.write(buf, 0, count)
                    }
                } finally {
                    inputStream.close()
                    out?.close()
                }

                val cursor = baseContext.contentResolver.query(fileUri, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).let {
                        if (it >= 0) {
                            name = cursor.getString(it)
                        }
                    }
                }
                cursor?.close()
            }
        } catch (e: IOException) {
            // If the copy fails, the partial temp file is deleted and file is reset to null, so
            // the check below sends nothing.
            Log.e("WEBIM", "failed to copy selected file", e)
            if (file != null) {
                if (!file!!.delete()) {
                    Log.w("WEBIM", "failed to deleted file " + file!!.name)
                }
                file = null
            }
        }

        FileModel(file, name, mimeType).let { fileModel->
            val fileToUpload = fileModel.file
            val fileName = fileModel.name
            val fileMime = fileModel.mime

            if (fileName != null && fileMime != null && fileToUpload != null) {
                repository.session?.stream?.sendFile(fileToUpload, fileName, fileMime, WebimChatRepository.FileSendCallback(repository, fileToUpload))
            }
        }
    }
}
