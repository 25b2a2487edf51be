/*
 * Builds a MainFilter from a JSON object of filter facets when Gson calls this deserializer.
 * deserialize walks each top-level key. Known keys fill typed lists on the filter, and any other
 * key goes through the two fill helpers into others or othersRange. Most items get a FilterKeyId
 * of the form "key:id". An exception stops the walk, but the partly filled filter is still
 * returned once sortSizes has reordered its sizes list in place.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type
import java.util.LinkedList

import kotlin.text.Regex

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.BrandTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.CategoryTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MainFilter
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MinDiscountsTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MinMaxPriceTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.Site
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.StoreTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotal
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotalContainer
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.Value
import ru.melvilor.dmbonus.model.goods.filter.MinMaxPriceTotalContainer

/**
 * Nested items are parsed with a separate Gson rather than the supplied context. Each item is then
 * given its FilterKeyId after parsing.
 */
class MainFilterDeserializer : JsonDeserializer<MainFilter> {

    /**
     * This is a plain Gson with no custom adapters. Nested totals therefore use Gson's default
     * reflection mapping, and any adapter registered next to this deserializer does not apply to
     * them.
     */
    val gson = Gson()

    /**
     * A null or non-object json yields an empty MainFilter that still passes through sortSizes.
     * Items are appended in the order the keys and array elements appear in the JSON.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MainFilter {
        val filter = MainFilter()
        if (json != null) {
            // One bad element aborts every remaining key, not just its own, because the catch
            // wraps the whole loop. For example, a non-object array element makes asJsonObject
            // throw.
            try {
                if (json.isJsonObject) {
                    for (entry in json.asJsonObject.entrySet()) {
                        when (entry.key) {
                            "stores",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total: StoreTotal = gson.fromJson(element.asJsonObject, StoreTotal::class.java)
                                        // With id "42" this gives FilterKeyId("stores:42",
                                        // "stores", "42"). A missing id gives "stores:null" as the
                                        // first part and "" as the value id.
                                        total.filterKeyId =
                                            FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                        // Stores without a non-empty title are dropped, while
                                        // online_stores below keeps every element.
                                        if (total.value?.title?.isNotEmpty() == true) {
                                            filter.stores.add(total)
                                        }
                                    }
                                }
                            }
                            "online_stores",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total: StoreTotal = gson.fromJson(element.asJsonObject, StoreTotal::class.java)
                                        total.filterKeyId =
                                            FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                        filter.onlineStores.add(total)
                                    }
                                }
                            }
                            "brands",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total: BrandTotal = gson.fromJson(element.asJsonObject, BrandTotal::class.java)
                                        // A brand is kept only when both its id and its title are
                                        // non-empty, so the key is never built from a null id
                                        // here.
                                        if (total.value?.id?.isNotEmpty() == true) {
                                            if (total.value?.title?.isNotEmpty() == true) {
                                                total.filterKeyId =
                                                    FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                                filter.brands.add(total)
                                            }
                                        }
                                    }
                                }
                            }
                            "sizes",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total: UniversalTotal = gson.fromJson(element.asJsonObject, UniversalTotal::class.java)
                                        total.filterKeyId =
                                            FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                        filter.sizes.add(total)
                                    }
                                }
                            }
                            "price",
                                -> {
                                // A non-object "price" value throws here and ends parsing of all
                                // later keys.
                                val total = gson.fromJson(entry.value.asJsonObject, MinMaxPriceTotalContainer::class.java)
                                // The same fixed string fills all three parts, so the filter holds
                                // a single price range whatever its bounds are.
                                total.minMaxPriceTotal.filterKeyId = FilterKeyId("price.price", "price.price", "price.price")
                                filter.priceRange = total.minMaxPriceTotal
                            }
                            "sites",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        // Sites are stored as parsed and receive no FilterKeyId.
                                        val site = gson.fromJson<Site>(element.asJsonObject, Site::class.java)
                                        filter.sites.add(site)
                                    }
                                }
                            }
                            "categories",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total = gson.fromJson(element.asJsonObject, CategoryTotal::class.java)
                                        total.filterKeyId =
                                            FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                        filter.categories.add(total)
                                    }
                                }
                            }
                            "sex",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        // "sex" elements are read by hand: "total" must be a
                                        // number and "value" a string. A missing field makes
                                        // getAsJsonPrimitive return null and the call throws.
                                        val total = element.asJsonObject.getAsJsonPrimitive(
                                            "total"
                                        ).asInt
                                        val value = element.asJsonObject.getAsJsonPrimitive(
                                            "value"
                                        ).asString
                                        val filterKeyId = FilterKeyId("${entry.key}:$value", entry.key, value)
                                        // The raw string serves as both id and title. For example,
                                        // value "female" becomes FilterKeyId("sex:female", "sex",
                                        // "female") and Value("female", "female"), stored in
                                        // gender.
                                        val totalModel = UniversalTotal(filterKeyId, total, Value(value, value))
                                        filter.gender.add(totalModel)
                                    }
                                }
                            }
                            "age",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total = gson.fromJson(element.asJsonObject, UniversalTotal::class.java)
                                        total.filterKeyId =
                                            FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                        filter.age.add(total)
                                    }
                                }
                            }
                            "mindiscounts",
                                -> {
                                if (entry.value.isJsonArray) {
                                    for (element in entry.value.asJsonArray) {
                                        val total = gson.fromJson(element.asJsonObject, MinDiscountsTotal::class.java)
                                        total.filterKeyId =
                                            FilterKeyId("${entry.key}:${total.value}", entry.key, total.value ?: "")
                                        filter.minDiscounts.add(total)
                                    }
                                }
                            }
                            else -> {
                                // For an unknown key, an object with "value" is treated as a range
                                // and one with "values" as a list; an object with neither is
                                // ignored.
                                if (entry.value.isJsonObject) {
                                    val obj = entry.value.asJsonObject
                                    if (obj.has("value")) {
                                        //range type
                                        fillUniversalRangeContainer(obj, entry.key, filter)
                                    } else if (obj.has("values")) {
                                        //value type
                                        fillUniversalTotalContainer(obj, entry.key, filter)
                                    }
                                } else if (entry.value.isJsonArray) {
                                    // An unknown key holding an array keeps only elements whose
                                    // "value" is itself a JSON object. Other elements are skipped
                                    // without error.
                                    val totals = entry.value.asJsonArray
                                    val totalsL = LinkedList<UniversalTotal>()
                                    for (element in totals) {
                                        if (element.isJsonObject) {
                                            val obj = element.asJsonObject
                                            if (obj.has("value")
                                                && obj.get("value")?.isJsonObject == true
                                            ) {
                                                val total = gson.fromJson(obj, UniversalTotal::class.java)
                                                total.filterKeyId =
                                                    FilterKeyId("${entry.key}:${total.value?.id}", entry.key, total.value?.id ?: "")
                                                totalsL.add(total)
                                            }
                                        }
                                    }
                                    // The container gets the JSON key and an empty second
                                    // argument. It replaces any earlier entry stored under the
                                    // same key.
                                    val container = UniversalTotalContainer(entry.key, "", totalsL)
                                    filter.others[entry.key] = container
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // malformed data: keep whatever was parsed so far
            }
        }
        // This call sits outside the try, so sizes are reordered even when parsing stopped early.
        sortSizes(filter.sizes)
        return filter
    }

    /**
     * Only a range whose value object has "min" is stored. The whole obj, not just value, is
     * parsed as MinMaxPriceTotal, and the bare key fills all three FilterKeyId parts. If "value"
     * is not an object, getAsJsonObject throws and the outer catch ends parsing.
     */
    private fun fillUniversalRangeContainer(obj: JsonObject, key: String, filter: MainFilter) {
        val value = obj.getAsJsonObject("value")
        if (value.has("min")) {
            val total: MinMaxPriceTotal = gson.fromJson(obj, MinMaxPriceTotal::class.java)
            total.filterKeyId = FilterKeyId(key, key, key)
            filter.othersRange[key] = total
        }
    }

    private fun fillUniversalTotalContainer(obj: JsonObject, key: String, filter: MainFilter) {
        // Gson maps "values" onto the container's items. The key is then overwritten with the JSON
        // key, so a key inside the object is not kept.
        val container = gson.fromJson(obj, UniversalTotalContainer::class.java)
        container.key = key
        for (total in container.values) {
            // For example, key "color" and id "red" give "color:red", the same scheme the typed
            // lists use.
            total.filterKeyId = FilterKeyId("$key:${total.value?.id}", key, total.value?.id ?: "")
        }
        filter.others[key] = container
    }

    companion object {
        /**
         * Matches a value id that starts with exactly one digit followed by '-', '/', '.', an
         * uppercase Latin letter, or the end, such as "7", "5/6" or "4.5". "42" fails because its
         * second character is a digit.
         */
        private val decimalRegex = Regex("^(\\d(-|/|\\.|[A-Z]|$))")

        /**
         * Two leading digits with the same followers, such as "42" or "38-40".
         */
        private val hundredthsRegex = Regex("^(\\d\\d(-|/|\\.|[A-Z]|$))")

        /**
         * Three leading digits, such as "110". A four-digit id like "1000" matches none of the
         * three numeric patterns and falls to the letter bucket.
         */
        private val thousandthRegex = Regex("^(\\d\\d\\d(-|/|\\.|[A-Z]|$))")

        /**
         * The first character is a Latin or Cyrillic letter.
         */
        private val stringRegex = Regex("^[a-zA-ZА-Яа-я]")
    }

    /**
     * Splits sizes into buckets by number of leading digits, then rebuilds the same list in place:
     * one-digit, two-digit, three-digit, then everything else. Returns the list it was given.
     */
    private fun sortSizes(mainFilterSizes: MutableList<UniversalTotal>): MutableList<UniversalTotal> {
        val decimalSizes = mutableListOf<UniversalTotal>()
        val hundredthsSizes = mutableListOf<UniversalTotal>()
        val thousandthSizes = mutableListOf<UniversalTotal>()
        val stringSizes = mutableListOf<UniversalTotal>()

        // sizes matching none of these patterns go with the letter sizes
        mainFilterSizes.forEach { mainFilterSize ->
            when {
                // The checks run in this order, but the digit-count patterns exclude each other,
                // so each id fits at most one numeric bucket.
                mainFilterSize.filterKeyId.valueId.contains(decimalRegex) -> {
                    decimalSizes.add(mainFilterSize)
                }
                mainFilterSize.filterKeyId.valueId.contains(hundredthsRegex) -> {
                    hundredthsSizes.add(mainFilterSize)
                }
                mainFilterSize.filterKeyId.valueId.contains(thousandthRegex) -> {
                    thousandthSizes.add(mainFilterSize)
                }
                // This case and the else case both land in stringSizes, so every id that is not
                // numeric, blank ones included, keeps its original relative order there.
                mainFilterSize.filterKeyId.valueId.contains(stringRegex) || mainFilterSize.filterKeyId.valueId.isEmpty() || mainFilterSize.filterKeyId.valueId.isBlank() -> {
                    stringSizes.add(mainFilterSize)
                }
                else -> {
                    stringSizes.add(mainFilterSize)
                }
            }
        }

        if (decimalSizes.size > 1) {
            // The sort compares strings, which gives numeric order only because every id in a
            // bucket starts with the same number of digits. For example, "40", "38-40", "38" sorts
            // to "38", "38-40", "40". sortBy is stable for equal ids.
            decimalSizes.sortBy { it.filterKeyId.valueId }
        }
        if (hundredthsSizes.size > 1) {
            hundredthsSizes.sortBy { it.filterKeyId.valueId }
        }
        if (thousandthSizes.size > 1) {
            thousandthSizes.sortBy { it.filterKeyId.valueId }
        }

        // Each of the five steps moves the first exact, case-sensitive match to the end.
        // Afterwards other letter sizes keep their order and are followed by XS, S, M, L, XL,
        // whichever exist. "xs" or a duplicate "M" are not moved.
        stringSizes.firstOrNull { it.filterKeyId.valueId == "XS" }?.let {
            stringSizes.remove(it)
            stringSizes.add(it)
        }
        stringSizes.firstOrNull { it.filterKeyId.valueId == "S" }?.let {
            stringSizes.remove(it)
            stringSizes.add(it)
        }
        stringSizes.firstOrNull { it.filterKeyId.valueId == "M" }?.let {
            stringSizes.remove(it)
            stringSizes.add(it)
        }
        stringSizes.firstOrNull { it.filterKeyId.valueId == "L" }?.let {
            stringSizes.remove(it)
            stringSizes.add(it)
        }
        stringSizes.firstOrNull { it.filterKeyId.valueId == "XL" }?.let {
            stringSizes.remove(it)
            stringSizes.add(it)
        }

        // The list is cleared and refilled rather than replaced, so the MainFilter instance sees
        // the new order through its own reference.
        mainFilterSizes.clear()
        mainFilterSizes.addAll(decimalSizes)
        mainFilterSizes.addAll(hundredthsSizes)
        mainFilterSizes.addAll(thousandthSizes)
        mainFilterSizes.addAll(stringSizes)

        return mainFilterSizes
    }

}
