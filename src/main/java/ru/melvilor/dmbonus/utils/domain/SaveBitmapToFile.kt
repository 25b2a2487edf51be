/*
 * Compresses a bitmap to JPEG at quality 100 in memory on the IO dispatcher, then writes the bytes
 * into the given file, replacing any existing contents.
 */
package ru.melvilor.dmbonus.utils.domain

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapToFile(private val bitmap: Bitmap, private val file: File) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val byteArray = stream.toByteArray()
            val fos = FileOutputStream(file)
            fos.use { it.write(byteArray) }
        }
    }


}
