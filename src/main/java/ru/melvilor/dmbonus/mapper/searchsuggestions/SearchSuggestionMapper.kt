/*
 * Builds the ordered rows of a search-suggestion dropdown from the typed query, the saved history
 * strings and two SearchSuggestion lists, detectumSuggestions and adsSuggestions. Rows are
 * appended in a fixed order: history, popular queries, categories, brands and products. Each
 * section caps how many items come from each list, based on the query length and on whether any
 * history entry matched. Matching adsSuggestions entries are taken first, the detectumSuggestions
 * quota is reduced by their count, and the ads items are placed after the detectumSuggestions
 * items. Every row carries a 1-based position that continues across sections.
 */
package ru.melvilor.dmbonus.mapper.searchsuggestions

import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.searchsuggestion.SearchSuggestion
import ru.melvilor.dmbonus.model.searchsuggestion.SuggestionType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem

/**
 * Holds no state, so one instance can serve any number of calls. All limits come from the
 * companion constants.
 */
class SearchSuggestionMapper {

    /**
     * Each optional click callback is wrapped in a lambda, so a null callback still yields a row
     * whose click does nothing.
     */
    fun getSearchSuggestions(
        searchQueryEnteredByUser: String,
        historySuggestions: List<String>,
        detectumSuggestions: List<SearchSuggestion>,
        adsSuggestions: List<SearchSuggestion>,
        searchQueryClicked: ((Int, String) -> Unit)? = null,
        productClicked: ((Goods) -> Unit)? = null,
        categoryClicked: ((Category) -> Unit)? = null,
        brandClicked: ((Brand) -> Unit)? = null
    ): List<ProductSearchQueryItem.State> {
        // Sections are appended here in order. Each later section reads its size to continue the
        // position numbering.
        val allSuggestions = mutableListOf<ProductSearchQueryItem.State>()

        /**
         * SEARCH QUERY
         * The first row is saved search queries
         */

        val searchQueryHistorySuggestions = historySuggestions
            .filter {
                // An empty query keeps every history entry. Otherwise an entry must start with the
                // query, ignoring case, so "Sha" matches "shampoo". Only 1 entry is kept when
                // detectumSuggestions is non-empty and the query has at least 3 characters;
                // otherwise up to 3 are kept.
                it.startsWith(searchQueryEnteredByUser, ignoreCase = true) ||
                    searchQueryEnteredByUser.isEmpty()
            }
            .take(
                if (detectumSuggestions.isNotEmpty() && searchQueryEnteredByUser.length >= MIN_QUERY_LENGTH_TO_START_SEARCH)
                    MAX_COUNT_HISTORY_SUGGESTIONS_WITH_SUGGESTIONS
                else
                    MAX_COUNT_HISTORY_SUGGESTIONS_IF_NO_SUGGESTIONS
            )

        // Positions here start at 1 because this is the first section appended.
        allSuggestions.addAll(
            searchQueryHistorySuggestions.mapIndexed { index, searchQuery ->
                ProductSearchQueryItem.State(
                    actualSearchQuery = searchQueryEnteredByUser,
                    text = searchQuery,
                    position = index + 1,
                    iconRes = R.drawable.ic_last_search_result,
                    searchQueryClicked = { position, query -> searchQueryClicked?.invoke(position, query) }
                )
            }
        )

        // Keeps every typed entry, not only popular ones. The sections below split this list by
        // type.
        val onlyPopularSuggestions = detectumSuggestions.filter { it.type != null }
        // Ads popular queries equal to a shown history string are dropped. The match is exact and
        // case-sensitive, unlike the history filter. Up to 3 are kept for queries shorter than 3
        // characters, otherwise 2.
        val candyShopPopularSuggestions = adsSuggestions.filter { it.type != null }
            .filter { it.type == SuggestionType.Popular }
            .filter { suggestion -> searchQueryHistorySuggestions.none { it == suggestion.text } }
            .take(
                when {
                    searchQueryEnteredByUser.length < MIN_QUERY_LENGTH_TO_START_SEARCH -> MAX_COUNT_ADS_POPULAR_SUGGESTIONS
                    else -> MAX_COUNT_ADS_POPULAR_SUGGESTIONS_WITH_SUITABLE_SEARCH_QUERY
                }
            )

        // The detectumSuggestions quota is 5 with no history rows or 4 with some, minus the ads
        // count; the ads rows follow. Because ads hold at most 3, the take count stays at least 1.
        // Example: one history row and a 5-character query allow 2 ads, so 4 - 2 = 2 come from
        // detectumSuggestions, giving 4 rows in all. Texts already among the ads are skipped so no
        // query appears twice.
        val popularSuggestions = onlyPopularSuggestions
            .filter { it.type == SuggestionType.Popular }
            .filter { suggestion -> searchQueryHistorySuggestions.none { it == suggestion.text } }
            .filter { suggestion -> candyShopPopularSuggestions.none { it.text == suggestion.text } }
            .take(
                (
                    if (searchQueryHistorySuggestions.isEmpty())
                        MAX_COUNT_POPULAR_SUGGESTIONS_IF_NO_HISTORY_SUGGESTIONS
                    else
                        MAX_COUNT_POPULAR_SUGGESTIONS_WITH_HISTORY_SUGGESTIONS
                    ) - candyShopPopularSuggestions.size
            )
            .plus(candyShopPopularSuggestions)

        // mapIndexed builds the whole list before addAll runs, so allSuggestions.size is the count
        // from earlier sections. With 2 history rows, the first popular row gets position 3.
        allSuggestions.addAll(
            popularSuggestions.mapIndexed { index, searchQuerySuggestion ->
                ProductSearchQueryItem.State(
                    actualSearchQuery = searchQueryEnteredByUser,
                    text = searchQuerySuggestion.text,
                    position = allSuggestions.size + index + 1,
                    iconRes = R.drawable.ic_popular_search_result,
                    type = searchQuerySuggestion.type,
                    searchQueryClicked = { position, query -> searchQueryClicked?.invoke(position, query) }
                )
            }
        )

        /**
         * CATEGORIES
         */

        val candyShopCategoriesSuggestions = adsSuggestions
            .filter { it.type == SuggestionType.Category }
            .take(
                when {
                    // Short queries allow up to 1 ads category. Queries of 3 or more characters
                    // leave ads categories out entirely.
                    searchQueryEnteredByUser.length < MIN_QUERY_LENGTH_TO_START_SEARCH -> MAX_COUNT_ADS_CATEGORY_SUGGESTIONS
                    else -> MAX_COUNT_ADS_CATEGORY_SUGGESTIONS_WITH_SUITABLE_SEARCH_QUERY
                }
            )

        // The quota is 1 for short queries and 2 otherwise, minus the ads count. For a short query
        // with one ads category this gives 1 - 1 = 0, so only the ads category shows. The result
        // never goes below 0, because each ads limit is no larger than its matching quota.
        val categorySuggestions = onlyPopularSuggestions
            .filter { it.type == SuggestionType.Category }
            .filter { suggestion -> candyShopCategoriesSuggestions.none { it.text == suggestion.text } }
            .take(
                (
                    when {
                        searchQueryEnteredByUser.length < MIN_QUERY_LENGTH_TO_START_SEARCH -> MAX_COUNT_CATEGORY_SUGGESTIONS_FOR_NO_SEARCH_QUERY
                        else -> MAX_COUNT_CATEGORY_SUGGESTIONS
                    }
                ) - candyShopCategoriesSuggestions.size
            )
            .plus(candyShopCategoriesSuggestions)

        allSuggestions.addAll(
            categorySuggestions.mapIndexed { index, categorySuggestion ->
                ProductSearchQueryItem.State(
                    actualSearchQuery = searchQueryEnteredByUser,
                    text = categorySuggestion.text,
                    position = allSuggestions.size + index + 1,
                    imageUrl = categorySuggestion.imageUrl,
                    type = categorySuggestion.type,
                    categorySuggestion = categorySuggestion.category,
                    categoryClicked = { categoryClicked?.invoke(it) }
                )
            }
        )

        /**
         * BRANDS
         */

        val candyShopBrandSuggestions = adsSuggestions
            .filter { it.type == SuggestionType.Brand }
            .take(
                when {
                    // Unlike the other ads limits, this one depends on whether history matched: 2
                    // without history rows, 1 with them. Ads brands are appended even for short
                    // queries, where detectumSuggestions contributes none.
                    searchQueryHistorySuggestions.isEmpty() -> MAX_COUNT_ADS_BRAND_SUGGESTIONS_IF_NO_HISTORY_SUGGESTIONS
                    else -> MAX_COUNT_ADS_BRAND_SUGGESTIONS_WITH_HISTORY_SUGGESTIONS
                }
            )

        val brandSuggestions = onlyPopularSuggestions
            .filter { it.type == SuggestionType.Brand }
            .filter { suggestion -> candyShopBrandSuggestions.none { it.text == suggestion.text } }
            .take(
                when {
                    // Short queries take no detectumSuggestions brands.
                    searchQueryEnteredByUser.length < MIN_QUERY_LENGTH_TO_START_SEARCH -> MAX_COUNT_BRAND_SUGGESTIONS_FOR_NO_SEARCH_QUERY
                    // ads brands may already exceed the brand limit
                    else -> (MAX_COUNT_BRAND_SUGGESTIONS - candyShopBrandSuggestions.size).coerceAtLeast(0)
                }
            )
            .plus(candyShopBrandSuggestions)

        allSuggestions.addAll(
            brandSuggestions.mapIndexed { index, brandSuggestion ->
                ProductSearchQueryItem.State(
                    actualSearchQuery = searchQueryEnteredByUser,
                    text = brandSuggestion.text,
                    position = allSuggestions.size + index + 1,
                    imageUrl = brandSuggestion.imageUrl,
                    type = brandSuggestion.type,
                    brandSuggestion = brandSuggestion.brand,
                    brandClicked = { brandClicked?.invoke(it) }
                )
            }
        )

        /**
         * PRODUCTS
         */

        val candyShopProductSuggestions = adsSuggestions
            .asSequence()
            .filter { it.type == SuggestionType.Product }
            .filter { it.product != null }
            .filter { !it.product!!.deletedFromSite }
            .filter { it.product!!.availableAny }
            .filter { !it.product!!.perishableOnlyOffline }
            .take(
                when {
                    // Ads products must have a product that is not deletedFromSite, is
                    // availableAny and is not perishableOnlyOffline. The earlier null filter is
                    // what lets the !! dereferences hold. Up to 3 are kept for short queries,
                    // otherwise 1. The sequence stops filtering once this limit is reached.
                    searchQueryEnteredByUser.length < MIN_QUERY_LENGTH_TO_START_SEARCH -> MAX_COUNT_ADS_PRODUCT_SUGGESTIONS_FOR_NO_SEARCH_QUERY
                    else -> MAX_COUNT_ADS_PRODUCT_SUGGESTIONS
                }
            ).toList()

        // Applies the same product filters as the ads products above.
        val goodsSuggestions = onlyPopularSuggestions
            .asSequence()
            .filter { it.type == SuggestionType.Product }
            .filter { it.product != null }
            .filter { !it.product!!.deletedFromSite }
            .filter { it.product!!.availableAny }
            .filter { !it.product!!.perishableOnlyOffline }
            .take(
                when {
                    // Short queries take no detectumSuggestions products, leaving up to 3 ads
                    // products. Longer queries take 3 minus the ads count: with one ads product, 2
                    // come from detectumSuggestions and the ads product comes last.
                    searchQueryEnteredByUser.length < MIN_QUERY_LENGTH_TO_START_SEARCH -> MAX_COUNT_PRODUCT_SUGGESTIONS_FOR_NO_SEARCH_QUERY
                    else -> MAX_COUNT_PRODUCT_SUGGESTIONS - candyShopProductSuggestions.size
                }
            )
            .toList()
            .plus(candyShopProductSuggestions)

        // Product rows carry the popular icon, the suggestion's image URL, and the product itself,
        // which is passed to productClicked.
        allSuggestions.addAll(
            goodsSuggestions.mapIndexed { index, searchGoodsSuggestion ->
                ProductSearchQueryItem.State(
                    actualSearchQuery = searchQueryEnteredByUser,
                    text = searchGoodsSuggestion.text,
                    position = allSuggestions.size + index + 1,
                    iconRes = R.drawable.ic_popular_search_result,
                    imageUrl = searchGoodsSuggestion.imageUrl,
                    type = searchGoodsSuggestion.type,
                    goodsSuggestion = searchGoodsSuggestion.product,
                    productClicked = { productClicked?.invoke(it) }
                )
            }
        )

        // Returns the list built above. If the history, detectumSuggestions and adsSuggestions
        // lists are all empty, the result is empty.
        return allSuggestions
    }

    companion object {
        /**
         * Queries shorter than this count as short, and this switches most of the section limits
         * below.
         */
        private const val MIN_QUERY_LENGTH_TO_START_SEARCH = 3

        private const val MAX_COUNT_HISTORY_SUGGESTIONS_WITH_SUGGESTIONS = 1
        private const val MAX_COUNT_HISTORY_SUGGESTIONS_IF_NO_SUGGESTIONS = 3

        private const val MAX_COUNT_POPULAR_SUGGESTIONS_WITH_HISTORY_SUGGESTIONS = 4
        private const val MAX_COUNT_POPULAR_SUGGESTIONS_IF_NO_HISTORY_SUGGESTIONS = 5

        private const val MAX_COUNT_CATEGORY_SUGGESTIONS_FOR_NO_SEARCH_QUERY = 1
        private const val MAX_COUNT_CATEGORY_SUGGESTIONS = 2

        private const val MAX_COUNT_BRAND_SUGGESTIONS_FOR_NO_SEARCH_QUERY = 0
        private const val MAX_COUNT_BRAND_SUGGESTIONS = 1

        private const val MAX_COUNT_ADS_PRODUCT_SUGGESTIONS = 1
        private const val MAX_COUNT_ADS_PRODUCT_SUGGESTIONS_FOR_NO_SEARCH_QUERY = 3
        private const val MAX_COUNT_PRODUCT_SUGGESTIONS = 3
        private const val MAX_COUNT_PRODUCT_SUGGESTIONS_FOR_NO_SEARCH_QUERY = 0

        private const val MAX_COUNT_ADS_POPULAR_SUGGESTIONS = 3
        private const val MAX_COUNT_ADS_POPULAR_SUGGESTIONS_WITH_SUITABLE_SEARCH_QUERY = 2

        private const val MAX_COUNT_ADS_CATEGORY_SUGGESTIONS = 1
        private const val MAX_COUNT_ADS_CATEGORY_SUGGESTIONS_WITH_SUITABLE_SEARCH_QUERY = 0

        private const val MAX_COUNT_ADS_BRAND_SUGGESTIONS_WITH_HISTORY_SUGGESTIONS = 1
        private const val MAX_COUNT_ADS_BRAND_SUGGESTIONS_IF_NO_HISTORY_SUGGESTIONS = 2
    }
}
