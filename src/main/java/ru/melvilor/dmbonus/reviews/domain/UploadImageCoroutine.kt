/*
 * Wraps a local file as a multipart image part under the form field "file" and uploads it through
 * the repository, returning the repository's result.
 */
package ru.melvilor.dmbonus.reviews.domain

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun ReviewsInteractor.uploadImageCoroutine(file: File) =
    run {
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = file.asRequestBody("image/*".toMediaType())
        )
        reviewsRepository.uploadImage(part)
    }
