/*
 * Compresses a single file with the Compressor library, using the interactor's file helper
 * application as the context.
 */
package ru.melvilor.dmbonus.reviews.domain

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import kotlinx.coroutines.Dispatchers
import java.io.File

class CompressMediaFile(private val file: File, private val repository: ReviewsInteractor) {
    suspend operator fun invoke(): File {
        // file size before compression, in megabytes
        val sizeInMb = file.length() / 1024.0 / 1024.0

        val fileHelper = repository.fileHelper
        // Runs on Dispatchers.IO with Compressor's default constraints and returns the file that
        // Compressor produces.
        return Compressor.compress(fileHelper.application, file, Dispatchers.IO) { default() }
    }
}
