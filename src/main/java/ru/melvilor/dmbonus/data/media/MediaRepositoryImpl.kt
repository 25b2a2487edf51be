/*
 * Uploads an image file as a multipart part named "file" along with the current token and returns
 * the id of the created media. A listener wraps the caller's callback so that upload progress
 * ticks reach it while the request runs.
 */
package ru.melvilor.dmbonus.data.media

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import ru.melvilor.dmbonus.domain.media.MediaRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.media.PostMediaImages
import ru.melvilor.dmbonus.network.media.MediaApi

class MediaRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val mediaApi: MediaApi
) : MediaRepository {
    override suspend fun uploadFile(file: File, progressCallback: (tick: Long) -> Unit): PostMediaImages {
        val fileToRequestBody: RequestBody = file.asRequestBody("image/*".toMediaType())
        val fileToUpload = MultipartBody.Part.createFormData("file", file.name, fileToRequestBody)
        // Progress reaches progressCallback only through this listener, which is handed to the API
        // call.
        val progressListener = UploadProgressListenerImpl(progressCallback)
        val response = mediaApi.postMediaImages(
            token = tokenRepository.fetchToken(false),
            file = fileToUpload,
            uploadProgressCallback = progressListener
        )
        // A response without a media id is treated as a failed upload
        return PostMediaImages(
            uploadId =  response.media?.id ?: throw IllegalAccessException()
        )
    }
}
