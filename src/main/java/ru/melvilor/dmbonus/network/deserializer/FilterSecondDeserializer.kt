/*
 * Builds a FilterWithUniqueId from filter JSON in two steps. A plain Gson first reads the object
 * into the model, and the result is then edited in place. Filters with a non-empty value list get
 * a composite key on each value, and two filter ids get special handling. Range filters get one
 * key on their single value, and each shortcut copies the range bounds. Input that is not an
 * object, or any exception along the way, yields an empty placeholder filter.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.goods.filter.FilterType

class FilterSecondDeserializer: JsonDeserializer<FilterWithUniqueId> {

    val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FilterWithUniqueId {
        try {
            if (json != null && json.isJsonObject) {
                val jsonObject = json.asJsonObject
                // toString gives JSON text, so a string keeps its quotes, which the next line
                // strips: "price" becomes price. A missing key gives the text null.
                val filterId: String = jsonObject["id"].toString()
                // Declared var because the delivery speed branch rewrites it, so the keys built
                // below use the corrected id.
                var filterIdString: String = filterId.replace("\"", "")
                val filterType: String = jsonObject["type"].toString()
                val filterTypeString: String = filterType.replace("\"", "")
                val filterTitle: String = jsonObject["title"].toString()
                val filterTitleString: String = filterTitle.replace("\"", "")

                // A separate Gson with no custom adapters, so parsing the model does not call back
                // into this deserializer.
                val fs: FilterWithUniqueId = gson.fromJson(jsonObject, FilterWithUniqueId::class.java)

                // The value-list branch takes priority: a filter with values is never handled as a
                // range, even if its type says range.
                if (fs.values.isNullOrEmpty().not()) {
                    // Normalize the delivery speed filter id and show all of its values
                    if (filterIdString == DELIVERY_SPEED_ID) {
                        fs.id = DELIVERY_CORRECTED_ID
                        fs.visibleCount = fs.values?.size.orZeroInt()
                        // Keeps the local id in step with fs.id, so uniqueId and valueKey below
                        // use delivery.speed_to rather than the raw id.
                        filterIdString = DELIVERY_CORRECTED_ID
                    }
                    fs.values?.forEach {

                        // Rewrites each minimum-discount title into a "from X% and above" label;
                        // for example, 10 becomes От 10% и выше.
                        if (filterIdString == "mindiscounts") it.title =
                            "От ${it.title}% и выше"
                        if (filterIdString == DELIVERY_CORRECTED_ID) it.total =
                            Int.MAX_VALUE
                        // uniqueId joins the filter id and the value id with a colon: filter brand
                        // and value 42 give brand:42.
                        it.filterKeyIdWithType = FilterKeyIdWithType(
                            uniqueId = "$filterIdString:${it.id}",
                            valueKey = filterIdString,
                            valueId = it.id,
                            filterType = filterTypeString
                        )

                    }
                } else if (filterTypeString == FilterType.RANGE.value) {
                    // A range filter has one value, and all three keys repeat the id around a dot,
                    // so price gives price.price. List values use a colon instead.
                    fs.value?.filterKeyIdWithType = FilterKeyIdWithType(
                        uniqueId = "$filterIdString.$filterIdString",
                        valueKey = "$filterIdString.$filterIdString",
                        valueId = "$filterIdString.$filterIdString",
                        filterType = filterTypeString
                    )
                    // Shortcuts are filled only when the range value exists. Each one gets trimmed
                    // texts and the main min and max of that range.
                    fs.value?.let { rangeValues ->
                        fs.shortcuts?.forEach {
                            // The key comes from the trimmed title: id price and title " Up to 500
                            // " give price:Up to 500.
                            it.uniqueId = "$filterIdString:${it.title.trim()}"
                            it.filterId = "$filterIdString.$filterIdString"
                            it.filterTitle = filterTitleString.trim()
                            it.title = it.title.trim()
                            it.mainMax = rangeValues.main.max
                            it.mainMin = rangeValues.main.min
                        }
                    }
                }

                return fs
            }
        } catch (e: Exception) {
            // Malformed filters fall back to an empty one
        }

        // The placeholder has empty strings, -1 and an empty mutable list, passed by position, so
        // it depends on the constructor's parameter order.
        return FilterWithUniqueId("", "", "", false, null, null, -1, null, mutableListOf(), null, null)
    }

    companion object {
        /**
         * The raw id as the API sends it, with an underscore, next to the dotted form it is
         * rewritten to.
         */
        private const val DELIVERY_SPEED_ID = "delivery_speed_to"
        private const val DELIVERY_CORRECTED_ID = "delivery.speed_to"
    }
}
