/*
 * Gson deserializer that builds ShortStoreData from a store JSON object by hand, reading each
 * field through small helpers that treat a missing key and a JSON null alike. Strings, enum values
 * and coordinates become null when absent, and boolean flags default to false. The metro list is
 * either parsed whole or dropped. deserialize is the entry point and calls one helper per field.
 */
package ru.melvilor.dmbonus.network.commons

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroLine
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.ShortStoreData

class ShortStoreDataDeserializer : JsonDeserializer<ShortStoreData> {

    /**
     * Returns null both for an absent key and for an explicit JSON null, so each caller needs only
     * one null check.
     */
    private fun getJsonElemet(jsonObject: JsonObject, name: String): JsonElement? {
        val jsonElement = jsonObject.get(name)
        if (jsonElement == null || jsonElement.isJsonNull) {
            return null
        }
        return jsonElement
    }

    private fun getString(jsonObject: JsonObject, code: String): String? {
        val jsonElement = getJsonElemet(jsonObject, code) ?: return null
        // asString throws for an object value and is not caught here, so such a value fails the
        // whole deserialize call.
        return jsonElement.asString
    }

    private fun getBoolean(jsonObject: JsonObject, code: String): Boolean {
        // A missing or null flag reads as false; a present non-boolean value may still throw from
        // asBoolean.
        val jsonElement = getJsonElemet(jsonObject, code) ?: return false
        return jsonElement.asBoolean
    }

    private fun getMetro(jsonObject: JsonObject): List<MetroStation>? {
        // Any malformed entry drops the whole list rather than leaving it partial: for two
        // stations where the second lacks "color", the result is null.
        return try {
            // A missing or null "metro" key returns null, not an empty list; an empty array gives
            // an empty list.
            val metroArray = getJsonElemet(jsonObject, "metro")?.asJsonArray ?: return null
            val list = mutableListOf<MetroStation>()
            for (e in metroArray) {
                val line = e.asJsonObject.get("line").asJsonObject
                val station = e.asJsonObject.get("title").asString
                val lineTitle = line.get("title").asString
                val lineColor = line.get("color").asString
                list.add(
                    MetroStation(
                        station,
                        MetroLine(lineTitle, lineColor)
                    )
                )
            }
            list
        } catch (e: Exception) {
            null
        }
    }

    private fun getType(jsonObject: JsonObject): StoreType? {
        val jsonElement = getJsonElemet(jsonObject, "type") ?: return null
        // Matching is case-sensitive and unknown values map to null instead of failing, so "Store"
        // gives null.
        return when (jsonElement.asString) {
            "store" -> StoreType.STORE
            "pos" -> StoreType.POS
            else -> null
        }
    }

    private fun getSubType(jsonObject: JsonObject): StoreSubType? {
        val jsonElement = getJsonElemet(jsonObject, "subtype") ?: return null
        // Case matters here too: lowercase "pos" maps to POS while the other subtypes must be
        // uppercase, so "dm" gives null.
        return when (jsonElement.asString) {
            "DM" -> StoreSubType.DM
            "ZOO" -> StoreSubType.ZOO
            "pos" -> StoreSubType.POS
            "ESHE" -> StoreSubType.ESHE
            "MINI" -> StoreSubType.MINI
            "CARRIAGE" -> StoreSubType.CARRIAGE
            else -> null
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShortStoreData {
        // asJsonObject throws when the root is not a JSON object, so such input fails
        // deserialization.
        val obj = json.asJsonObject
        // lat and lon stay null when absent, and asDouble also parses numbers that arrive as JSON
        // strings.
        return ShortStoreData(
            id = getString(obj, "id"),
            type = getType(obj),
            subType = getSubType(obj),
            title = getString(obj, "title"),
            metro = getMetro(obj),
            storePos = getBoolean(obj, "is_store_pos"),
            fittingAvailable = getBoolean(obj, "fitting_available"),
            partialCheckoutAvailable = getBoolean(obj, "partial_checkout_available"),
            returnAvailable = getBoolean(obj, "return_available"),
            offlinePaymentCard = getBoolean(obj, "offline_payment_card"),
            latitude = getJsonElemet(obj, "lat")?.asDouble,
            longitude = getJsonElemet(obj, "lon")?.asDouble,
            qrAccess = getString(obj, "qr_access"),
            contactlessIssue = getString(obj, "contactless_issue")
        )
    }
}
