/*
 * Gson deserializer that builds ShortStoreData from a store JSON object, reading each key through
 * small helpers that treat a missing key and an explicit JSON null alike. Missing strings, enums,
 * coordinates and metro become null, and missing booleans become false. Type and subtype are
 * mapped from fixed text codes, and unknown codes give null. The metro list is all or nothing: any
 * malformed entry makes the whole list null instead of failing the store.
 */
package ru.melvilor.dmbonus.model.commons

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroLine
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.ShortStoreData
import java.lang.reflect.Type

class ShortStoreDataDeserializer : JsonDeserializer<ShortStoreData> {

    /**
     * A present value is converted with asBoolean, and any conversion error propagates out of
     * deserialize.
     */
    private fun getBoolean(jsonObject: JsonObject, code: String): Boolean {
        val jsonElement = getJsonElemet(jsonObject, code)
        return if (jsonElement == null) {
            false
        } else {
            jsonElement.asBoolean
        }
    }

    /**
     * Folds both an absent key and JSON null into Kotlin null, so callers check only one case.
     */
    private fun getJsonElemet(jsonObject: JsonObject, name: String): JsonElement? {
        val jsonElement = jsonObject[name]
        return if (jsonElement == null || jsonElement is JsonNull) {
            null
        } else {
            jsonElement
        }
    }

    private fun getMetro(jsonObject: JsonObject): List<MetroStation>? {
        // Any exception while walking the entries is caught and turns the whole result into null.
        // For example, a station whose line lacks "color" hits a null element and the list is
        // dropped.
        return try {
            val metrostations = getJsonElemet(jsonObject, "metro") ?: return null
            val metrostationsArray = metrostations.asJsonArray
            val list: MutableList<MetroStation> = ArrayList()
            var jsonElement: JsonElement
            var title: String
            // This local shadows the parameter and holds the current station's "line" object.
            var jsonObject: JsonObject
            for (i in metrostationsArray) {
                jsonElement = i
                jsonObject = jsonElement.asJsonObject["line"].asJsonObject
                title = jsonElement.asJsonObject["title"].asString
                val lineTitle = jsonObject["title"].asString
                val lineColor = jsonObject["color"].asString
                // An entry {"title":"A","line":{"title":"L","color":"red"}} becomes
                // MetroStation("A", MetroLine("L", "red")).
                list.add(MetroStation(title, MetroLine(lineTitle, lineColor)))
            }
            // An empty array gives an empty list, not null.
            list
        } catch (e: Exception) {
            return null
        }
    }

    private fun getString(jsonObject: JsonObject, code: String): String? {
        val jsonElement = getJsonElemet(jsonObject, code)
        return if (jsonElement == null) {
            null
        } else {
            // asString also turns a numeric primitive into text, so an id of 42 becomes "42".
            jsonElement.asString
        }
    }

    private fun getSubType(jsonObject: JsonObject): StoreSubType? {
        var storeSubType: StoreSubType? = null
        val jsonElement = getJsonElemet(jsonObject, "subtype")
        if (jsonElement == null) {
            storeSubType = null
        } else {
            val text = jsonElement.asString
            if (text != null) {
                // Matching is exact and case sensitive. POS is matched by lowercase "pos" while
                // the other codes are uppercase; any other text leaves null.
                when (text) {
                    "DM" -> storeSubType = StoreSubType.DM
                    "ZOO" -> storeSubType = StoreSubType.ZOO
                    "pos" -> storeSubType = StoreSubType.POS
                    "ESHE" -> storeSubType = StoreSubType.ESHE
                    "MINI" -> storeSubType = StoreSubType.MINI
                    "CARRIAGE" -> storeSubType = StoreSubType.CARRIAGE
                }
            }
        }
        return storeSubType
    }

    private fun getType(jsonObject: JsonObject): StoreType? {
        var storeType: StoreType? = null
        val jsonElement = getJsonElemet(jsonObject, "type")
        if (jsonElement == null) {
            storeType = null
        } else {
            val text = jsonElement.asString
            // Only "store" and "pos" are recognised, so "STORE" or "shop" both give null.
            if (text == "store") {
                storeType = StoreType.STORE
            } else if (text == "pos") {
                storeType = StoreType.POS
            }
        }
        return storeType
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ShortStoreData {
        // Throws IllegalStateException if the element is not a JSON object, which aborts the Gson
        // parse.
        val jsonObject = json.asJsonObject
        val id = getString(jsonObject, "id")
        val type = getType(jsonObject)
        val subType = getSubType(jsonObject)
        val title = getString(jsonObject, "title")
        val metro = getMetro(jsonObject)
        // isPos comes from its own key and is independent of the "type" value "pos".
        val isPos = getBoolean(jsonObject, "is_store_pos")
        val fittingAvailable = getBoolean(jsonObject, "fitting_available")
        val partialCheckoutAvailable = getBoolean(jsonObject, "partial_checkout_available")
        val returnAvailable = getBoolean(jsonObject, "return_available")
        val offlinePaymentCard = getBoolean(jsonObject, "offline_payment_card")

        // The same variable is reused for "long" below. asDouble also parses numeric strings, so
        // "55.7" becomes 55.7.
        var jsonElement = getJsonElemet(jsonObject, "lat")
        val lat = if (jsonElement != null) {
            jsonElement.asDouble
        } else {
            null
        }

        jsonElement = getJsonElemet(jsonObject, "long")
        val long = if (jsonElement != null) {
            jsonElement.asDouble
        } else {
            null
        }
        val qrAccess = getString(jsonObject, "qr_access")
        val contactlessIssue = getString(jsonObject, "contactless_issue")
        // Arguments are positional, so their order must match the ShortStoreData constructor
        // parameter order exactly.
        return ShortStoreData(
            id,
            title,
            type,
            subType,
            metro,
            isPos,
            fittingAvailable,
            partialCheckoutAvailable,
            returnAvailable,
            offlinePaymentCard,
            lat,
            long,
            qrAccess,
            contactlessIssue
        )
    }
}
