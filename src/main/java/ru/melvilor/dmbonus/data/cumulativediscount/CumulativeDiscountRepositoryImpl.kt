/*
 * Loads cumulative discount brand data by building a filter string from an optional site and brand
 * ids. Raw API responses are stored in CumulativeDiscountCache, then mapped with
 * CumulativeDiscountMapper. Both getBrands overloads follow the same order: build the query, look
 * up the cache, call the API on a miss and store the result, then map.
 */
package ru.melvilor.dmbonus.data.cumulativediscount

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountRepository
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.network.cumulativediscount.CumulativeDiscountApi

class CumulativeDiscountRepositoryImpl(
    private val api: CumulativeDiscountApi,
    cumulativeDiscountMapper: CumulativeDiscountMapper,
    private val memoryCache: CumulativeDiscountCache
) : CumulativeDiscountRepository {

    override suspend fun getBrands(site: String?, sort: CumulativeDiscountSort): CumulativeDiscountData {
        val query = getQuery(site)
        // The key is the filter string followed by the sort's string form, so the same filter with
        // a different sort is cached separately. With no site, the key is only the sort text.
        val cacheKey = query + sort.toString()
        // A cache hit skips the API, but the mapping still runs on every call. An empty query is
        // sent as a null filter.
        val response = memoryCache[cacheKey] ?: api.getBrands(
            filter = query.ifEmpty { null },
            sort = sort.value
        ).also {
            memoryCache.put(key = cacheKey, value = it)
        }
        return CumulativeDiscountMapper.toDomain(response)
    }

    override suspend fun getBrands(brandsIds: List<String>, site: String?, sort: CumulativeDiscountSort): CumulativeDiscountData {
        // Brand ids come before site because params keeps insertion order. For example, ids
        // ["1","2"] with site "s1" give "brand_id:1,2;site:s1;".
        val query = getQuery(brandsIds, site)
        val cacheKey = query + sort.toString()
        val response = memoryCache[cacheKey] ?: api.getBrands(
            filter = query.ifEmpty { null },
            sort = sort.value
        ).also {
            memoryCache.put(key = cacheKey, value = it)
        }
        return CumulativeDiscountMapper.toDomain(response)
    }

    private fun getQuery(site: String?): String {
        val query = QueryParams()
        query.addSite(site)
        return query.toQueryString()
    }

    private fun getQuery(brandsIds: List<String>, site: String?): String {
        val query = QueryParams()
        if (brandsIds.isNotEmpty()) {
            query.params[BRANDS_KEY] = brandsIds.joinToString(separator = ",")
        }
        query.addSite(site)
        return query.toQueryString()
    }

    class QueryParams {

        val params = linkedMapOf<String, String>()

        /**
         * Each entry becomes key:value followed by a semicolon, in insertion order. No entries
         * give an empty string.
         */
        fun toQueryString(): String {
            var queryString = ""
            params.forEach { entry ->
                queryString += "${entry.key}:${entry.value};"
            }
            return queryString
        }

        fun addSite(site: String?) {
            // Null, empty and single-space sites are ignored. Other blank strings, such as two
            // spaces, are still added.
            if (site.isNullOrEmpty() || site == " ") {
                return
            }
            params["site"] = site
        }
    }

    companion object {
        private const val BRANDS_KEY = "brand_id"
    }
}
