/*
 * Translates a throwable from a Retrofit call into a LoyaltyErrorException. HTTP 412 gives
 * JoinCardErrorException. HTTP 400 has its JSON error body parsed with Gson, and fromErrorCode
 * then matches the message code. Every other status gives NetworkException, and so does any
 * throwable that is not an HttpException, because its code is null.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.net.HttpURLConnection
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyMessageResponse
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException
import retrofit2.HttpException

class LoyaltyErrorMapper {

    private val gson = GsonBuilder().create()

    fun toLoyaltyException(throwable: Throwable): LoyaltyErrorException? {
        val exception = throwable as? HttpException

        return when (exception?.code()) {
            HttpURLConnection.HTTP_PRECON_FAILED -> LoyaltyErrorException.JoinCardErrorException
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // The cast cannot fail, because only a non-null HttpException reaches a status
                // branch. A missing response or error body leaves errorBody null.
                val errorBody = (throwable as HttpException).response()?.errorBody()?.string()?.trim()
                // Malformed JSON maps to NetworkException. A null parse
                // result falls through to fromErrorCode's null branch.
                val response = try {
                    gson.fromJson(errorBody, LoyaltyMessageResponse::class.java)
                } catch (e: JsonParseException) {
                    return LoyaltyErrorException.NetworkException
                }
                // An unrecognised or absent message code makes the method return null rather than
                // NetworkException, so callers must handle a null result.
                fromErrorCode(response?.message.orEmpty())
            }
            else -> LoyaltyErrorException.NetworkException
        }
    }

    companion object {

        /**
         * Matches exact, case-sensitive codes, and any other string returns null.
         */
        fun fromErrorCode(message: String): LoyaltyErrorException? = when (message) {
            "card_already_linked" -> LoyaltyErrorException.AlreadyLinkedCardException
            "unknown_card_number" -> LoyaltyErrorException.UnknownCardNumberException
            "invalid_card" -> LoyaltyErrorException.InvalidCardException
            else -> null
        }
    }
}
