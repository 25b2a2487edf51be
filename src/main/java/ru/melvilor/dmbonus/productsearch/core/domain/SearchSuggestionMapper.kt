/*
 * Turns search-suggestion data into RecyclerItem rows, in one of two formats. mapSuggestions takes
 * flat SearchSuggestion lists and yields only ProductSearchQueryItem rows. mapSuggestionsNew takes
 * a SearchSuggestionsNewModel and yields an optional brand carousel followed by category, brand
 * and link rows. Both apply the shop filter and pass each row its position among the kept rows.
 * Both wrap the click callbacks so that brand clicks also report that position and the BRAND
 * analytics type; icons, colours, margins and the link switch come from SuggestionResources.
 */
package ru.melvilor.dmbonus.productsearch.core.domain

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.searchsuggestion.SearchSuggestion
import ru.melvilor.dmbonus.model.searchsuggestion.SuggestionType
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewTypeModel
import ru.melvilor.dmbonus.productsearch.domain.SuggestionResources
import ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem
import ru.melvilor.dmbonus.ui.brandcarousel.BrandItem
import ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the category, brand and link suggestion rows shown above a goods list (search results).
 * Only suggestions of the current shop (a null site or category site counts as any shop) are kept.
 */
class SearchSuggestionMapper(private val resources: SuggestionResources) {

    /** Organic category and brand suggestions first, then the ads ones whose text is not shown yet. */
    fun mapSuggestions(
        searchQuery: String,
        detectumSuggestions: List<SearchSuggestion>,
        ads: List<SearchSuggestion>,
        categoryClicked: (Category) -> Unit,
        brandClicked: (Brand, Int?, Analytics.SuggestionType2?) -> Unit,
        shopType: ShopType,
    ): List<RecyclerItem> {
        // Organic items come before ads, and distinctBy keeps the first of each (type, text) pair.
        // So an ad repeating an organic brand is dropped, while a category and a brand with the
        // same text both stay. A suggestion without a category has a null site and passes the shop
        // filter.
        val suggestions = (detectumSuggestions + ads)
            .filter { it.type == SuggestionType.Category || it.type == SuggestionType.Brand }
            .filter { it.category?.site.let { site -> site == null || site == shopType.valueForSearch } }
            .distinctBy { it.type to it.text }
        // index is the position after filtering and de-duplication, so the first kept row is 0
        // even if earlier inputs were dropped.
        return suggestions.mapIndexed { index, suggestion ->
            ProductSearchQueryItem.State(
                searchQuery,
                suggestion.text,
                suggestion.parentText,
                index,
                resources.placeholderIcon,
                resources.baseColor,
                suggestion.imageUrl,
                suggestion.type,
                category = suggestion.category,
                brand = suggestion.brand,
                categoryClicked = { categoryClicked(it) },
                brandClicked = { brandClicked(it, index, Analytics.SuggestionType2.BRAND) },
                marginRoot = resources.dimens
            )
        }
    }

    /** Brand carousel first, then the category, brand and (when enabled) link rows in server order. */
    fun mapSuggestionsNew(
        searchQuery: String,
        suggestions: SearchSuggestionsNewModel,
        categoryClicked: (Category) -> Unit,
        brandClicked: (String, Brand, Int?, Analytics.SuggestionType2?) -> Unit,
        urlClicked: (String) -> Unit,
        shopType: ShopType,
    ): List<RecyclerItem> = buildList {
        // Same shop rule as mapSuggestions, applied here to each suggestion's own site field.
        fun ofShop(site: String?) = site == null || site == shopType.valueForSearch
        // The carousel index counts only brands of the current shop, and the item id joins the
        // query with that index, so the query "tea" gives ids "tea0", "tea1" and so on.
        val brandItems = suggestions.brandSuggestions.filter { ofShop(it.site) }.mapIndexed { index, suggestion ->
            BrandItem.State(
                "${searchQuery}$index",
                searchQuery,
                suggestion.text,
                imageUrl = suggestion.pictures?.firstOrNull()?.thumbnail,
                brand = suggestion.filter?.brand,
                brandClicked = { brandClicked(suggestion.id.orEmpty(), it, index, Analytics.SuggestionType2.BRAND) }
            )
        }
        // An empty brand list adds no carousel, so the rows then open the list.
        if (brandItems.isNotEmpty()) {
            add(
                BrandCarouselItem.State(
                    "brandCarousel",
                    recyclerState = brandItems,
                    backgroundColor = R.color.base_light4,
                    dmPadding = DpRectPresets.carouselPadding
                )
            )
        }
        // Types other than these three are dropped; a URL row is kept only when link suggestions
        // are enabled and its url is non-empty.
        val rows = suggestions.suggestions.filter {
            ofShop(it.site) && (it.type == SuggestionNewTypeModel.CATEGORY || it.type == SuggestionNewTypeModel.BRAND ||
                (it.type == SuggestionNewTypeModel.URL && resources.showLinkSuggests && !it.url.isNullOrEmpty()))
        }
        // Row indices start again at 0 and do not count the carousel's brands.
        rows.forEachIndexed { index, suggestion ->
            add(
                when (suggestion.type) {
                    SuggestionNewTypeModel.URL -> ProductSearchQueryItem.State(
                        searchQuery,
                        suggestion.text,
                        suggestion.url?.replace("https://", ""),
                        index,
                        ru.melvilor.dmbonus.uikit.R.drawable.ic_24_link,
                        resources.baseColor,
                        searchQueryClicked = { _, _ -> suggestion.url?.let(urlClicked) },
                        marginRoot = resources.dimens
                    )
                    // Category rows use the parent category text as subtitle and the filter's
                    // category as the click target; the else branch below only ever gets BRAND
                    // rows, since the filter left no other type.
                    SuggestionNewTypeModel.CATEGORY -> ProductSearchQueryItem.State(
                        searchQuery,
                        suggestion.text,
                        suggestion.parentCategoryText,
                        index,
                        resources.placeholderIcon,
                        resources.baseColor,
                        suggestion.pictures?.firstOrNull()?.thumbnail,
                        SuggestionType.Category,
                        category = suggestion.filter?.category,
                        categoryClicked = { categoryClicked(it) },
                        marginRoot = resources.dimens
                    )
                    else -> ProductSearchQueryItem.State(
                        searchQuery,
                        suggestion.text,
                        suggestion.parentCategoryText,
                        index,
                        resources.placeholderIcon,
                        resources.baseColor,
                        suggestion.pictures?.firstOrNull()?.thumbnail,
                        SuggestionType.Brand,
                        brand = suggestion.filter?.brand,
                        brandClicked = { brandClicked(suggestion.id.orEmpty(), it, index, Analytics.SuggestionType2.BRAND) },
                        marginRoot = resources.dimens
                    )
                }
            )
        }
    }
}
