/*
 * Builds two Gson instances on demand that share the same adapters for two DTO deserializers,
 * UserId and booleans, and differ only in the flag passed to UserId.GsonSerializer. Callers pick
 * one lazy and read its value. The builder runs on the first read and the result is reused
 * afterwards. Booleans in both instances go through BooleanGsonSerializer, which writes them as
 * numbers and reads them back leniently.
 */
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.vk.api.generated.base.dto.BaseLinkProductCategoryDto
import com.vk.api.generated.groups.dto.GroupsGroupDonutDescriptionDto
import com.vk.dto.common.id.UserId
import java.lang.reflect.Type

@PublishedApi
internal object GsonHolder {
    /**
     * Gson with [com.vk.dto.common.id.UserId] serialized by `UserId.GsonSerializer(false)`.
     */
    @JvmField
    val plainGsonLazy: Lazy<Gson> = lazy {
        // Registering under both Boolean::class.javaObjectType and Boolean::class.java makes boxed
        // java.lang.Boolean values and primitive boolean fields use the same adapter.
        GsonBuilder()
            .registerTypeAdapter(BaseLinkProductCategoryDto::class.java, BaseLinkProductCategoryDto.Deserializer())
            .registerTypeAdapter(GroupsGroupDonutDescriptionDto::class.java, GroupsGroupDonutDescriptionDto.Deserializer())
            .registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(false))
            .registerTypeAdapter(Boolean::class.javaObjectType, BooleanGsonSerializer())
            .registerTypeAdapter(Boolean::class.java, BooleanGsonSerializer())
            .create()
    }

    /**
     * Gson with [com.vk.dto.common.id.UserId] serialized by `UserId.GsonSerializer(true)`.
     */
    @JvmField
    val flaggedGsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapter(BaseLinkProductCategoryDto::class.java, BaseLinkProductCategoryDto.Deserializer())
            .registerTypeAdapter(GroupsGroupDonutDescriptionDto::class.java, GroupsGroupDonutDescriptionDto.Deserializer())
            .registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(true))
            .registerTypeAdapter(Boolean::class.javaObjectType, BooleanGsonSerializer())
            .registerTypeAdapter(Boolean::class.java, BooleanGsonSerializer())
            .create()
    }

    /**
     * Writes booleans as 1 or 0 and reads "1" or "true" as true.
     */
    private class BooleanGsonSerializer : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

        override fun serialize(
            src: Boolean?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null source is not true, so it is also written as 0.
            val intValue = if (src == true) 1 else 0
            return JsonPrimitive(intValue)
        }

        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Boolean? {
            return if (json is JsonPrimitive) {
                // Matching uses the string form, so a numeric 1 matches as "1", while 1.0 ("1.0"),
                // "TRUE" or "yes" fall through to false.
                when (json.asString) {
                    "1", "true" -> true
                    else -> false
                }
            } else {
                // JSON null, objects and arrays are not JsonPrimitive, so they give null rather
                // than false.
                null
            }
        }
    }
}
