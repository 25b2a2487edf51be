/*
 * Decodes a Product, but first checks the object for a status field. When the field is present, an
 * HttpException is thrown instead, built from that code and the message field. Otherwise a plain
 * Gson decodes the element into the requested type.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import ru.melvilor.dmbonus.model.product.Product

class ProductDeserializer : JsonDeserializer<Product> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Product? {
        // asJsonObject throws for input that is not an object, and asInt throws for a status that
        // is not a number; neither exception is caught here.
        val code = json?.asJsonObject?.get(CODE)?.asInt

        if (code != null) {
            val message = json?.asJsonObject?.get(MESSAGE)?.asString ?: UNKNOWN_ERROR

            // Response.error accepts only codes of 400 or more, so a smaller status makes it throw
            // IllegalArgumentException rather than yield an HttpException.
            val response = Response.error<Product>(code, message.toResponseBody(PLAIN_TEXT_MEDIA_TYPE))

            throw HttpException(response)
        }

        // The plain Gson has this deserializer unregistered, so decoding typeOfT does not loop
        // back here; null json gives null.
        return gson.fromJson(json, typeOfT)
    }

    private companion object {
        @Deprecated("Should be only used in ProductDeserializer")
        const val UNKNOWN_ERROR = "Unknown server error"
        @Deprecated("Should be only used in ProductDeserializer")
        const val CODE = "status"
        @Deprecated("Should be only used in ProductDeserializer")
        const val MESSAGE = "message"

        /**
         * The text/plain type of the error body that wraps the message.
         */
        val PLAIN_TEXT_MEDIA_TYPE = "text/plain".toMediaType()
    }
}
