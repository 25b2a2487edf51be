/*
 * Holds two lazily built Gson configurations and the Boolean adapter that both factories register.
 */
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GsonHolder {

  val gsonLazy = lazy(DefaultGsonFactory.instance)
  val alternateGsonLazy = lazy(AlternateGsonFactory.instance)

  val gson: Gson
    get() = gsonLazy.value

  class BooleanGsonSerializer : JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
    /**
     * Writes true as 1 and anything else, null included, as 0.
     */
    override fun serialize(src: Boolean?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
      when (src) {
        true -> JsonPrimitive(1)
        else -> JsonPrimitive(0)
      }

    /**
     * JSON objects and arrays yield null. A primitive is true only if its text is "1" or "true",
     * so 1.0, "TRUE" or 2 all give false.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean? {
      if(json !is JsonPrimitive) return null
      return when (json.asString) {
        "1", "true" -> true
        else -> false
      }
    }
  }
}
