/*
 * Manages the app's image files: it creates temp JPEGs in the external Pictures directory, builds
 * FileProvider URIs for them, checks that a content URI is readable and non-empty, and reports
 * file sizes in whole megabytes.
 */
package ru.melvilor.dmbonus.utils.domain

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MediaFileManager(val app: Application) {

    private val dateFormat: SimpleDateFormat by lazy(FileTimestampFormatProvider())

    /**
     * The name is JPEG_, then the timestamp, an optional _PHOTO_CACHE, an underscore, random
     * digits from createTempFile, and .jpg. When storageDir is null, the system temp directory is
     * used.
     */
    fun createTempImageFile(isPhotoCache: Boolean = false): File {
        val timeStamp: String = dateFormat.format(Date())
        val storageDir: File? = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photoCacheSuffix = if (isPhotoCache) "_PHOTO_CACHE" else ""
        return File.createTempFile("JPEG_${timeStamp}${photoCacheSuffix}_", ".jpg", storageDir)
    }
    fun getUriForFile(file: File): Uri =
        FileProvider.getUriForFile(app, app.packageName + ".filesfileprovider", file)

    @Suppress("BlockingMethodInNonBlockingContext")
    fun validateUri(uri: Uri) {
        val contentResolver: ContentResolver = app.applicationContext.contentResolver

        // Check that the URI resolves to a known type
        contentResolver.getType(uri)
            ?: throw FileNotFoundException("File not found or invalid URI: $uri")

        // Attempt to open the input stream to verify content accessibility
        val inputStream = contentResolver.openInputStream(uri)
            ?: throw IOException("Failed to open input stream for URI: $uri")

        // Ensure the input stream is not empty; the stream is closed afterwards
        inputStream.use {
            if (it.available() <= 0) {
                throw IOException("File is empty or not readable: $uri")
            }
        }
    }

    companion object {
        /**
         * Integer division truncates: 3,500,000 bytes gives 3417 and then 3. Files under 1 MiB
         * give 0, and a missing file gives null.
         */
        fun fileSizeMb(file: File): Long? = if (file.exists()) file.length() / 1024 / 1024 else null
    }
}
