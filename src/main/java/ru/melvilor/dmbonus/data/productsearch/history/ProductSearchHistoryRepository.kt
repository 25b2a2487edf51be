/*
 * Keeps a list of recent search strings in app preferences as a JSON array, newest first and
 * capped at seven entries. Every read parses the stored array, and every write rebuilds the whole
 * array and replaces it.
 */
package ru.melvilor.dmbonus.data.productsearch.history

import com.google.gson.Gson
import ru.melvilor.dmbonus.domain.product.RecentProductsStore
import ru.melvilor.dmbonus.preferences.AppPreferences

class ProductSearchHistoryRepository(
    private val dmPreferences: AppPreferences,
    private val gson: Gson,
) : RecentProductsStore {

    override fun getProductIds(): List<String> {
        val json: String = dmPreferences.getString(
            PRODUCT_SEARCH_HISTORY_KEY,
            "[]"
        )
        
        // When nothing is stored, the default "[]" parses to an empty list.
        return gson.fromJson(json, Array<String>::class.java).toList()
    }
    
    override fun addProductId(searchQuery: String) {
        if (searchQuery.isBlank()) { return }
        
        val ids: MutableList<String> = getProductIds().toMutableList()
        // Drop earlier entries that share the same part before ':'
        ids.removeAll { it.substringBefore(":") == searchQuery.substringBefore(":") }
        // Example: with ["a:1","b"] stored, adding "a:2" removes "a:1" and stores ["a:2","b"];
        // take(7) then drops anything past the seventh entry.
        ids.add(0, searchQuery)
        val json: String = gson.toJson(ids.take(7))
        // commit() writes synchronously, so a getProductIds() call that follows already sees the
        // new list.
        dmPreferences.preferences.edit()
            .putString(PRODUCT_SEARCH_HISTORY_KEY, json)
            .commit()
    }

    override fun clearProductIds() {
        dmPreferences.preferences.edit()
            .remove(PRODUCT_SEARCH_HISTORY_KEY)
            .commit()
    }

    private companion object {
        const val PRODUCT_SEARCH_HISTORY_KEY = "PRODUCT_SEARCH_HISTORY_KEY"
    }
}
