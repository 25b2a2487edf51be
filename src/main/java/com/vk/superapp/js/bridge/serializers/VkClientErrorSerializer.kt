/*
 * Turns a ClientError into a flat JSON object for the JS bridge with error_type, request_id and
 * error_data, where error_data is unwrapped one level from the serialized data object.
 */
package com.vk.superapp.js.bridge.serializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.vk.superapp.js.bridge.ClientError
import java.lang.reflect.Type

object VkClientErrorSerializer : JsonSerializer<ClientError> {

    @JvmField
    val gson: Gson = GsonBuilder().create()

    override fun serialize(src: ClientError, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonObject().apply {
            addProperty("error_type", src.errorType())
            addProperty("request_id", src.requestId())
            val je = gson.toJsonTree(src.data()).asJsonObject
            // Only the first key is kept: if data serializes to {"x": {"code": 1}}, error_data
            // becomes {"code": 1}; an empty object throws NoSuchElementException here.
            val errorData: String = je.keySet().first()
            add("error_data", je.get(errorData))
        }
}
