/*
 * Builds a MainFilter from a JSON object of filter totals by walking its top-level keys in order.
 * Each known key is read with a plain Gson into its model type, stamped with a FilterKeyId made
 * from the key and the entry's value id, and appended to the matching MainFilter collection. Any
 * other key goes to `others` or `othersRange`, depending on whether its value is an array or which
 * of "value"/"values" its object holds. An exception anywhere stops the walk, but what was filled
 * so far is kept. Sizes are reordered once at the end, after the catch, so even a partial result
 * is sorted.
 */
package ru.melvilor.dmbonus.network.shop.deserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type
import java.util.LinkedList

import ru.melvilor.dmbonus.model.goods.filter.BrandTotal
import ru.melvilor.dmbonus.model.goods.filter.CategoryTotal
import ru.melvilor.dmbonus.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.model.goods.filter.MainFilter
import ru.melvilor.dmbonus.model.goods.filter.MinDiscountsTotal
import ru.melvilor.dmbonus.model.goods.filter.MinMaxPriceTotal
import ru.melvilor.dmbonus.model.goods.filter.MinMaxPriceTotalContainer
import ru.melvilor.dmbonus.model.goods.filter.Site
import ru.melvilor.dmbonus.model.goods.filter.StoreTotal
import ru.melvilor.dmbonus.model.goods.filter.UniversalTotal
import ru.melvilor.dmbonus.model.goods.filter.UniversalTotalContainer
import ru.melvilor.dmbonus.model.goods.filter.Value

/**
 * Gson calls deserialize once per MainFilter value; the helpers below only write into the
 * MainFilter passed to them.
 */
class MainFilterDeserializer: JsonDeserializer<MainFilter> {

    /**
     * A separate default Gson with no adapters registered, so nested types are read by reflection
     * and the `context` argument of deserialize is never used.
     */
    val gson = Gson()

    companion object {
        // Matches one leading digit followed by '-', '/', '.', an uppercase letter or the end,
        // e.g. "4", "4/5", "4.5" or "4XL", but not "42".
        private val decimalRegex = "^(\\d(-|/|\\.|[A-Z]|$))".toRegex()
        // Same test with exactly two leading digits, e.g. "42" or "42-44"; "4" fails because a
        // second digit is required.
        private val hundredthsRegex = "^(\\d\\d(-|/|\\.|[A-Z]|$))".toRegex()
        // Three leading digits, e.g. "104"; a four-digit id such as "1234" matches none of the
        // digit patterns and ends up with the text sizes.
        private val thousandthRegex = "^(\\d\\d\\d(-|/|\\.|[A-Z]|$))".toRegex()
        // True when the id starts with a Latin or Cyrillic letter; a digit followed by a lowercase
        // letter, such as "4xl", fails all four patterns.
        private val stringRegex = "^[a-zA-ZА-Яа-я]".toRegex()
    }

    /**
     * Stores a range filter only when its "value" object has "min"; otherwise the key is silently
     * dropped.
     */
    private fun fillUniversalRangeContainer(jsonObject: JsonObject, key: String, mainFilter: MainFilter) {
        // If "value" is not a JSON object this throws, and the catch in deserialize then ends
        // parsing at this key.
        val valueObject = jsonObject.getAsJsonObject("value")
        if (valueObject.has("min")) {
            // The whole object, not just "value", is handed to Gson as a MinMaxPriceTotal.
            val priceTotal = gson.fromJson(jsonObject, MinMaxPriceTotal::class.java)
            // A range has no per-value id, so the key fills all three fields, e.g. key "weight"
            // gives filterId, filterKey and valueId all "weight".
            priceTotal.filterKeyId =
                FilterKeyId(filterId = key, filterKey = key, valueId = key)

            mainFilter.othersRange[key] = priceTotal
        }
    }

    /**
     * Used for unknown keys whose object holds a "values" list; every element gets an id of the
     * form "key:valueId".
     */
    private fun fillUniversalTotalContainer(jsonObject: JsonObject, key: String, mainFilter: MainFilter) {
        val container = gson.fromJson(jsonObject, UniversalTotalContainer::class.java)
        container.key = key
        container.values.forEach {
            // For key "color" and value id "red" this gives filterId "color:red", filterKey
            // "color", valueId "red".
            it.filterKeyId = FilterKeyId(
                filterId = "$key:${it.value.id}",
                filterKey = key,
                valueId = it.value.id
            )
        }
        // A repeated key would replace the earlier container here.
        mainFilter.others[key] = container
    }

    /**
     * Reorders the list in place and returns the same instance; deserialize ignores the return
     * value and relies on the mutation.
     */
    private fun sortSizes(mainFilterSizes: MutableList<UniversalTotal>): MutableList<UniversalTotal> {
        val dec = mutableListOf<UniversalTotal>()
        val hun = mutableListOf<UniversalTotal>()
        val thou = mutableListOf<UniversalTotal>()
        val str = mutableListOf<UniversalTotal>()
        // Each entry is bucketed by its valueId: one, two or three leading digits, or everything
        // else, which includes letter sizes, blanks and ids like "1234".
        mainFilterSizes.forEach {
            val valueId = it.filterKeyId.valueId
            when {
                decimalRegex.containsMatchIn(valueId) -> dec.add(it)
                hundredthsRegex.containsMatchIn(valueId) -> hun.add(it)
                thousandthRegex.containsMatchIn(valueId) -> thou.add(it)
                stringRegex.containsMatchIn(valueId) || valueId.isBlank() -> str.add(it)
                else -> str.add(it)
            }
        }

        // sortBy compares the ids as strings, which gives numeric order inside a bucket because
        // all ids there share a digit count, e.g. "42", "38" becomes "38", "42".
        if (dec.size > 1) {
            dec.sortBy { it.filterKeyId.valueId }
        }
        if (hun.size > 1) {
            hun.sortBy { it.filterKeyId.valueId }
        }
        if (thou.size > 1) {
            thou.sortBy { it.filterKeyId.valueId }
        }

        // Only the first entry with each exact id is found; "XXL" or lowercase "m" are not matched
        // and keep their place after the named sizes.
        val x = str.find { it.filterKeyId.valueId == "XS" }
        val s = str.find { it.filterKeyId.valueId == "S" }
        val m = str.find { it.filterKeyId.valueId == "M" }
        val l = str.find { it.filterKeyId.valueId == "L" }
        val xl = str.find { it.filterKeyId.valueId == "XL" }

        // Move the letter sizes that are present to the front, in size order
        var index = 0
        // For ["XXL", "M", "S"] the loop moves S to index 0 and M to index 1, giving ["S", "M",
        // "XXL"].
        listOfNotNull(x, s, m, l, xl).forEach {
            str.remove(it)
            str.add(index++, it)
        }

        // Final order is one-digit, two-digit, three-digit, then text sizes.
        mainFilterSizes.clear()
        mainFilterSizes.addAll(dec)
        mainFilterSizes.addAll(hun)
        mainFilterSizes.addAll(thou)
        mainFilterSizes.addAll(str)
        return mainFilterSizes
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MainFilter {
        // A non-object `json` skips the loop, so the result is an empty MainFilter that is still
        // passed through sortSizes.
        val mainFilter = MainFilter()
        try {
            (json as? JsonObject)?.let {
                // Keys are handled in the order the JSON object yields them, so entries added
                // before a failing key survive the catch.
                for (entry in it.entrySet()) {
                    val key = entry.key
                    val value = entry.value
                    when (key) {
                        "price" -> {
                            // The price object is wrapped in a container type; only its inner
                            // minMaxPriceTotal is kept.
                            val priceTotal = gson.fromJson(value.asJsonObject, MinMaxPriceTotalContainer::class.java)
                            // Price has no per-value id, so the fixed string "price.price" fills
                            // all three id fields.
                            priceTotal.minMaxPriceTotal.filterKeyId =
                                FilterKeyId(filterId = "price.price", filterKey = "price.price", valueId = "price.price")
                            mainFilter.priceRange = priceTotal.minMaxPriceTotal
                        }
                        "sites" -> {
                            // For this and every other list key, a value that is not an array is
                            // ignored rather than treated as an error.
                            if (value is JsonArray) {
                                value.forEach {
                                    mainFilter.sites.add(gson.fromJson(it.asJsonObject, Site::class.java))
                                }
                            }
                        }
                        "sizes" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    // Sizes are appended in server order here and only sorted
                                    // after the loop.
                                    val te = gson.fromJson(it.asJsonObject, UniversalTotal::class.java)
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value.id}",
                                            filterKey = key,
                                            valueId = te.value.id
                                        )
                                    mainFilter.sizes.add(te)
                                }
                            }
                        }
                        "mindiscounts" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    // The mindiscounts value is a plain nullable field, not an
                                    // object with an id.
                                    val te = gson.fromJson(it.asJsonObject, MinDiscountsTotal::class.java)
                                    // With value "10" the id is "mindiscounts:10"; with a null
                                    // value it becomes "mindiscounts:null" while valueId is "".
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value}",
                                            filterKey = key,
                                            valueId = te.value ?: ""
                                        )
                                    mainFilter.minDiscounts.add(te)
                                }
                            }
                        }
                        "categories" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    val te = gson.fromJson(it.asJsonObject, CategoryTotal::class.java)
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value.id}",
                                            filterKey = key,
                                            valueId = te.value.id
                                        )
                                    mainFilter.categories.add(te)
                                }
                            }
                        }
                        "sex" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    // Sex entries are read by hand: "total" must be a number and
                                    // "value" a string primitive, or the cast throws and ends
                                    // parsing.
                                    val total = it.asJsonObject.getAsJsonPrimitive("total").asInt
                                    val id = it.asJsonObject.getAsJsonPrimitive("value").asString
                                    // The string is used as the id and passed as both arguments of
                                    // Value.
                                    mainFilter.gender.add(
                                        UniversalTotal(
                                            filterKeyId = FilterKeyId(
                                                filterId = "$key:$id",
                                                filterKey = key,
                                                valueId = id
                                            ),
                                            total = total,
                                            value = Value(id, id)
                                        )
                                    )
                                }
                            }
                        }
                        "age" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    val te = gson.fromJson(it.asJsonObject, UniversalTotal::class.java)
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value.id}",
                                            filterKey = key,
                                            valueId = te.value.id
                                        )
                                    mainFilter.age.add(te)
                                }
                            }
                        }
                        "online_stores" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    // Store values may be null, so the id falls back to "" while
                                    // filterId reads "online_stores:null".
                                    val te = gson.fromJson(it.asJsonObject, StoreTotal::class.java)
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value?.id}",
                                            filterKey = key,
                                            valueId = te.value?.id.orEmpty()
                                        )
                                    mainFilter.onlineStores.add(te)
                                }
                            }
                        }
                        "stores" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    val te = gson.fromJson(it.asJsonObject, StoreTotal::class.java)
                                    // The id is set on every store before the title check, but
                                    // only stores with a non-empty title are added; a null value
                                    // or null title drops the entry too.
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value?.id}",
                                            filterKey = key,
                                            valueId = te.value?.id.orEmpty()
                                        )
                                    //без title - неинтересно
                                    te.value?.title?.takeIf { title -> title.isNotEmpty() }?.let {
                                        mainFilter.stores.add(te)
                                    }
                                }
                            }
                        }
                        "brands" -> {
                            if (value is JsonArray) {
                                value.forEach {
                                    // Brands are appended in server order, with ids such as
                                    // "brands:15" for value id "15".
                                    val te = gson.fromJson(it.asJsonObject, BrandTotal::class.java)
                                    te.filterKeyId =
                                        FilterKeyId(
                                            filterId = "$key:${te.value.id}",
                                            filterKey = key,
                                            valueId = te.value.id
                                        )
                                    mainFilter.brands.add(te)
                                }
                            }
                        }
                        else -> {
                            // Unknown keys are routed by shape: objects go to the helpers above,
                            // arrays become a container built here, and primitives are dropped.
                            if (value is JsonObject) {
                                when {
                                    // An object holding both "value" and "values" is treated as a
                                    // range, since "value" is checked first.
                                    value.has("value") -> {
                                        fillUniversalRangeContainer(value, key, mainFilter)
                                    }
                                    value.has("values") -> {
                                        fillUniversalTotalContainer(value, key, mainFilter)
                                    }
                                }
                            } else if (value is JsonArray) {
                                // Elements that are not objects, or whose "value" is missing or
                                // not an object, are skipped instead of failing the whole key.
                                val list = LinkedList<UniversalTotal>()
                                value.forEach {
                                    if (it is JsonObject && it.has("value") && it["value"] is JsonObject) {
                                        val te = gson.fromJson(it, UniversalTotal::class.java)
                                        te.filterKeyId =
                                            FilterKeyId(
                                                filterId = "$key:${te.value.id}",
                                                filterKey = key,
                                                valueId = te.value.id
                                            )
                                        list.add(te)
                                    }
                                }
                                // The container is stored even when no element qualified, so an
                                // array with no valid items still leaves an entry with an empty
                                // list.
                                mainFilter.others[key] = UniversalTotalContainer(key, "", list)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Keep the filters parsed before the error
        }
        // Runs after the catch, so sizes are ordered whether or not parsing finished.
        sortSizes(mainFilter.sizes)
        return mainFilter
    }
}
