/*
 * Groups the shelves by screen (cart, category menu and listing, product card, search), and each
 * constant reads its id from the placement object of that screen.
 */
package ru.melvilor.dmbonus.domain.recommendations

import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CartPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CategoryMenuPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.SearchPlacements

/**
 * The shelves RecommendationsInteractor loads, each under the placement id the store knows it by.
 */
object RecommendationRequest {

    /**
     * Only code reaches the request, where getRecommendations passes it as idPlacement; the
     * constant names are never sent.
     */
    enum class Placement(val code: String) {
        APP_CART_EMPTY(CartPlacements.empty.id),
        APP_CART_EMPTY_PERSONAL_ORDERED(CartPlacements.emptyPersonalOrdered.id),
        APP_CART_FOR_YOUR_ORDER(CartPlacements.recommendations.id),
        APP_CART_PERSONAL_ORDERED(CartPlacements.personalOrdered.id),
        /**
         * The two listing constants below also take their ids from the category menu placements.
         */
        APP_CATEGORIES_MENU_MAY_LIKE(CategoryMenuPlacements.mayLike.id),
        APP_LISTING_HITS(CategoryMenuPlacements.hits.id),
        APP_LISTING_RECOMENDATION(CategoryMenuPlacements.recommendation.id),
        /**
         * The four product card shelves come from ProductPlacements, one property for each
         * constant.
         */
        APP_PRODUCT_MAY_LIKE(ProductPlacements.mayLike.id),
        APP_PRODUCT_SIMILAR(ProductPlacements.similar.id),
        APP_PRODUCT_SPECIAL(ProductPlacements.special.id),
        APP_PRODUCT_WITH(ProductPlacements.with.id),
        APP_SEARCH_EMPTY(SearchPlacements.empty.id),
        APP_SEARCH_RECOMMENDATIONS(SearchPlacements.recommendations.id),
    }
}
