/*
 * Wraps a local file as a multipart part named "file" and passes it to the repository's
 * uploadReviewVideo along with the onProgress callback.
 */
package ru.melvilor.dmbonus.reviews.domain

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun ReviewsInteractor.uploadVideoWithProgressCoroutine(file: File, onProgress: (bytes: Long) -> Unit) =
    run {
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = file.asRequestBody("video/*".toMediaType())
        )
        reviewsRepository.uploadReviewVideo(part, onProgress)
    }
