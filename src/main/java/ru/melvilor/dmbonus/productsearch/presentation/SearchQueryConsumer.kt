/*
 * Loads search suggestions for each query string it receives as an RxJava Consumer and turns them
 * into UI item states on the shared ProductSearchViewModel. accept launches a coroutine in
 * viewModelScope, which runs on the main dispatcher, and fetches suggestions on Dispatchers.IO. On
 * success it stores the raw result in suggestionsModel and publishes one list to suggestions: an
 * optional brand carousel, then one row per suggestion chosen by its type, then an optional search
 * button. All state is read from and written to the view model, including lastQuery, hasQuery,
 * pendingEnterAction and hasTextState. On failure the error is reported and the text state may be
 * restored.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.searchsuggestion.SuggestionType
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewTypeModel
import ru.melvilor.dmbonus.productsearch.domain.AutocompleteSuggestionHandler
import ru.melvilor.dmbonus.productsearch.domain.BrandSuggestionHandler
import ru.melvilor.dmbonus.productsearch.domain.BrandSuggestionTapHandler
import ru.melvilor.dmbonus.productsearch.domain.CategorySuggestionHandler
import ru.melvilor.dmbonus.productsearch.domain.GoodsSuggestionHandler
import ru.melvilor.dmbonus.productsearch.domain.HistorySuggestionHandler
import ru.melvilor.dmbonus.productsearch.domain.SuggestionUrlHandler
import ru.melvilor.dmbonus.productsearch.domain.VendorSuggestionHandler
import ru.melvilor.dmbonus.ui.brandcarousel.BrandCarouselItem
import ru.melvilor.dmbonus.ui.brandcarousel.BrandItem
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.productsearchqueryitem.ProductSearchQueryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Загружает подсказки по поисковому запросу и отображает их
 */
class SearchQueryConsumer internal constructor(private val viewModel: ProductSearchViewModel) : Consumer<String> {
    @Throws(Throwable::class)
    override fun accept(searchQuery: String) {
        // Every call launches a new coroutine and stores it in viewModel.searchJob, replacing the
        // earlier reference there.
        viewModel.searchJob = viewModel.viewModelScope.launch {
            // These two references are taken before loading so that both the success and the
            // failure branches use the same objects.
            val hasTextState = viewModel.hasTextState
            val exceptionHandler = viewModel.generalExceptionHandlerDelegate

            // runCatching also catches CancellationException, so the failure branch has to rethrow
            // it itself.
            runCatching {
                withContext(Dispatchers.IO) {
                    withContext(Dispatchers.IO) {
                        // The network or disk work runs on IO, and the result returns to the main
                        // dispatcher of viewModelScope before the callbacks below touch UI state.
                        viewModel.searchInteractor.loadSuggestions(searchQuery)
                    }
                }
            }.onSuccess { result ->
                viewModel.suggestionsModel = result

                val mapper = viewModel.searchSuggestionMapper
                // lastQuery is read after the load finishes, so it can differ from searchQuery if
                // the user typed again. It is the text every row shows and the base of the brand
                // item keys.
                val searchQueryEnteredByUser = viewModel.lastQuery
                val onSearchQueryClick = OnSearchSuggestionSelected(viewModel)
                val onProductClick = OnGoodsClicked(viewModel)
                val onCategoryClick = OnCategoryClicked(viewModel)
                val onBrandClick = OnBrandClicked(viewModel)
                val onUrlClick = OnQuerySubmitted(viewModel)
                // This is a bound method reference, so the button invokes the view model's current
                // handler when it is clicked.
                val onEnterSearch = viewModel::handleEnterSearchActionOrPending
                // This is sampled once per result and decides below whether the search button row
                // is appended.
                val showSearchButton = viewModel.hasQuery
                val onVendorClick = VendorClickHandler(viewModel)

                // The resulting order is the brand carousel if any, then the suggestion rows, then
                // the button if any.
                viewModel.suggestions.value = buildList {
                    // Each brand key is the entered query plus its index, so for the query "milk"
                    // the third brand gets "milk2".
                    val brandItems = result.brandSuggestions.mapIndexed { index, suggestion ->
                        BrandItem.State(
                            "${searchQueryEnteredByUser}$index",
                            searchQueryEnteredByUser,
                            suggestion.text,
                            imageUrl = suggestion.pictures?.firstOrNull()?.thumbnail,
                            brand = suggestion.filter?.brand,
                            brandClicked = BrandSuggestionTapHandler(onBrandClick, suggestion, index)
                        )
                    }
                    // With no brand suggestions the carousel row is left out entirely.
                    if (brandItems.isNotEmpty()) {
                        add(
                            BrandCarouselItem.State(
                                "brandCarousel",
                                recyclerState = brandItems,
                                backgroundColor = R.color.base_light4,
                                dmPadding = DpRectPresets.carouselPadding,
                                recyclerItemDecorations = listOf(HorizontalGridListDecoration(DimensionUtils.toPx(Dp(8f)), 1))
                            )
                        )
                    }

                    // The same tint is used for the icon of every suggestion row.
                    val iconTint = mapper.baseColor
                    // Подсказки продавцов показываются только при включённой настройке
                    val suggestions = if (mapper.showVendor) {
                        result.suggestions
                    } else {
                        // Filtering happens before mapIndexed, so positions count only the visible
                        // rows. For [VENDOR, POPULAR] with showVendor false, the POPULAR row gets
                        // index 0.
                        result.suggestions.filter { it.type != SuggestionNewTypeModel.VENDOR }
                    }
                    val queryItems = suggestions.mapIndexed { index, suggestion ->
                        when (suggestion.type) {
                            SuggestionNewTypeModel.URL -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                suggestion.url?.replace("https://", ""),
                                index,
                                ru.melvilor.dmbonus.uikit.R.drawable.ic_24_link,
                                iconTint,
                                searchQueryClicked = SuggestionUrlHandler(suggestion, onUrlClick),
                                marginRoot = mapper.dimens
                            )
                            // History rows have no image and use the history icon. Tapping one
                            // goes through onSearchQueryClick.
                            SuggestionNewTypeModel.HISTORY -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                position = index,
                                icon = mapper.historyIcon,
                                iconTint = iconTint,
                                searchQueryClicked = HistorySuggestionHandler(onSearchQueryClick, suggestion),
                                marginRoot = mapper.dimens
                            )
                            // Popular rows get the same click target as history rows, and their
                            // handler also receives the text the user entered.
                            SuggestionNewTypeModel.POPULAR -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                position = index,
                                icon = mapper.searchIcon,
                                iconTint = iconTint,
                                type = SuggestionType.Popular,
                                searchQueryClicked = AutocompleteSuggestionHandler(
                                    onSearchQueryClick,
                                    suggestion,
                                    searchQueryEnteredByUser
                                ),
                                marginRoot = mapper.dimens
                            )
                            // Category and brand rows show parentCategoryText as a second line and
                            // the first picture's thumbnail. When there is no picture, the
                            // thumbnail is null.
                            SuggestionNewTypeModel.CATEGORY -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                suggestion.parentCategoryText,
                                index,
                                mapper.placeholderIcon,
                                iconTint,
                                suggestion.pictures?.firstOrNull()?.thumbnail,
                                SuggestionType.Category,
                                category = suggestion.filter?.category,
                                categoryClicked = CategorySuggestionHandler(onCategoryClick, suggestion, index),
                                marginRoot = mapper.dimens
                            )
                            // This is the list-row form of a brand. Carousel brands above use
                            // BrandSuggestionTapHandler instead.
                            SuggestionNewTypeModel.BRAND -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                suggestion.parentCategoryText,
                                index,
                                mapper.placeholderIcon,
                                iconTint,
                                suggestion.pictures?.firstOrNull()?.thumbnail,
                                SuggestionType.Brand,
                                brand = suggestion.filter?.brand,
                                brandClicked = BrandSuggestionHandler(onBrandClick, suggestion, index),
                                marginRoot = mapper.dimens
                            )
                            // The vendor icon depends on isHistory, so a vendor taken from history
                            // looks like a history row.
                            SuggestionNewTypeModel.VENDOR -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                position = index,
                                icon = if (suggestion.isHistory) mapper.historyIcon else mapper.searchIcon,
                                iconTint = iconTint,
                                imageUrl = suggestion.pictures?.firstOrNull()?.thumbnail,
                                type = SuggestionType.Vendor,
                                vendor = suggestion.vendor,
                                vendorClicked = VendorSuggestionHandler(onVendorClick, suggestion, index),
                                marginRoot = mapper.dimens
                            )
                            else -> ProductSearchQueryItem.State(
                                searchQueryEnteredByUser,
                                suggestion.text,
                                position = index,
                                icon = mapper.searchIcon,
                                iconTint = iconTint,
                                imageUrl = suggestion.pictures?.firstOrNull()?.thumbnail,
                                type = SuggestionType.Product,
                                product = suggestion.filter?.product,
                                productClicked = GoodsSuggestionHandler(
                                    onProductClick,
                                    suggestion,
                                    index,
                                    searchQueryEnteredByUser
                                ),
                                marginRoot = mapper.dimens
                            )
                        }
                    }
                    // Rows whose type matches no branch above fall through to the product layout
                    // with GoodsSuggestionHandler.
                    addAll(queryItems)

                    // The button label comes from resources, and the click calls
                    // handleEnterSearchActionOrPending.
                    if (showSearchButton) {
                        add(
                            DmTextItem.State(
                                "search_suggestions_button",
                                mapper.resManager.getString(R.string.search_products_find),
                                appearance = R.style.Bold_100B_Secondary,
                                click = onEnterSearch,
                                padding = DpRectPresets.searchButtonPadding
                            )
                        )
                    }
                }
                // A successful load always sets hasTextState to false, whatever the query was.
                hasTextState.value = false
                // A pending search is submitted only when this result belongs to the latest query.
                // The flag is cleared before submitSearch, so a later result cannot submit the
                // search again.
                if (viewModel.pendingEnterAction && searchQuery == viewModel.lastQuery) {
                    viewModel.pendingEnterAction = false
                    viewModel.submitSearch()
                }
                // Passing null clears any suggestion error reported earlier.
                viewModel.reportSuggestError(null)
            }.onFailure {
                // Rethrowing keeps coroutine cancellation working, so a cancelled job is not
                // reported as an error.
                if (it is CancellationException) throw it
                // Each failure is passed to the shared exception handler along with the caller
                // found by CallerFinder.
                exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
                // The same throwable goes to the view model so it can reflect the error state.
                viewModel.reportSuggestError(it)
                it.stackTrace
                // For an empty query a failure leaves hasTextState unchanged. For any other query
                // it is set to true.
                if (searchQuery.isNotEmpty()) {
                    hasTextState.value = true
                }
            }
        }
    }
}
