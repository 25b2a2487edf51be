/*
 * Turns the Retrofit response of a social-link request into a LinkedSocialStatus, for use as an
 * RxJava map step. Successful bodies and 400 error bodies are both converted through the
 * repository's LinkedSocialMapper extensions, and every other outcome becomes Unknown.
 */
package ru.melvilor.dmbonus.data.linkedsocial

import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.network.users.model.linkedsocial.LinkedSocialError
import ru.melvilor.dmbonus.network.users.model.linkedsocial.SocialLinkedResponse

class LinkSocialResponseMapper(private val repository: LinkedSocialRepositoryImpl) : Function<Response<SocialLinkedResponse>, LinkedSocialStatus> {
    override fun apply(t: Response<SocialLinkedResponse>): LinkedSocialStatus = when {
        // A success with a null body yields Unknown rather than failing the stream.
        t.isSuccessful -> t.body()?.let { response ->
            with(repository.linkedSocialMapper) {
                response.toDomain()
            }
        } ?: LinkedSocialStatus.Unknown
        // A 400 is the only code whose body is parsed; an unreadable or non-JSON body makes
        // runCatching return null, which also ends in Unknown.
        t.code() == 400 -> {
            t.errorBody()
                ?.string()
                ?.let { body ->
                    runCatching { GsonBuilder().create().fromJson(body, LinkedSocialError::class.java) }.getOrNull()
                }
                ?.let { errorResponse ->
                    with(repository.linkedSocialMapper) {
                        errorResponse.toDomain()
                    }
                }
                ?: LinkedSocialStatus.Unknown
        }
        else -> LinkedSocialStatus.Unknown
    }
}
