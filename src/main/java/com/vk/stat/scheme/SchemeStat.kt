/*
 * Models a stats item holding a track code, uid and visibility, with the track code also kept in a
 * FilteredString limited by StringFilters.maxLength(512) that is serialized as "track_code" while
 * the raw value stays transient. PersistenceSerializer is a separate Gson adapter: it writes the
 * raw fields to a JsonObject and reads them back through the primary constructor, so the init
 * block filters the track code again.
 */
package com.vk.stat.scheme

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import filters.StringFilters
import jsonext.optInt
import jsonext.optString
import serialization.JsonKey
import java.lang.reflect.Type

class SchemeStat {
    class SuperappItem(
        @Transient val trackCode: String?,
        @field:JsonKey("uid") val uid: String?,
        @field:JsonKey("visibility") val visibility: Int?
    ) {
        // Serialized under "track_code" in place of the transient trackCode
        @field:JsonKey("track_code")
        private val filteredTrackCode = FilteredString(StringFilters.maxLength(512))

        init {
            // Runs on every construction, including the no-arg one and deserialize, so the
            // filtered field follows trackCode.
            filteredTrackCode.setValue(trackCode)
        }

        constructor() : this(null, null, null)

        override fun toString() = "SuperappItem(trackCode=$trackCode, uid=$uid, visibility=$visibility)"

        /**
         * Compares the raw trackCode, not its filtered copy, matching hashCode.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is SuperappItem) return false
            if (trackCode != o.trackCode) return false
            if (uid != o.uid) return false
            return visibility == o.visibility
        }

        override fun hashCode(): Int {
            var result = trackCode?.hashCode() ?: 0
            result = 31 * result + (uid?.hashCode() ?: 0)
            result = 31 * result + (visibility?.hashCode() ?: 0)
            return result
        }

        class PersistenceSerializer : JsonSerializer<SuperappItem>, JsonDeserializer<SuperappItem> {
            override fun serialize(src: SuperappItem, srcType: Type, context: JsonSerializationContext) = JsonObject().apply {
                // Writes the raw trackCode; Gson's addProperty stores null values as JSON null.
                addProperty("track_code", src.trackCode)
                addProperty("uid", src.uid)
                addProperty("visibility", src.visibility)
            }

            /**
             * The cast throws ClassCastException for non-object JSON.
             */
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) = (json as JsonObject).let {
                SuperappItem(
                    it.optString("track_code"),
                    it.optString("uid"),
                    it.optInt("visibility")
                )
            }
        }
    }

}
