package ru.melvilor.dmbonus.network.media

import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Tag
import ru.melvilor.dmbonus.model.media.PostMediaImagesResponse
import ru.melvilor.dmbonus.utils.TickListener

/**
 * Api отправки медиафайлов
 */
interface MediaApi {

    /**
     * Отправка изображения на сервер
     */
    @Multipart
    @POST("media/images")
    suspend fun postMediaImages(
        @Header("X-CSRF-Token") token: String,
        @Part file: MultipartBody.Part,
        @Tag uploadProgressCallback: TickListener?
    ): PostMediaImagesResponse

}
