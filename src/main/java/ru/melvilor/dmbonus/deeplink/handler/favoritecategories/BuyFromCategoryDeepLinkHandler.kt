/*
 * Routes the favorite-category purchase deep link to the favorite-categories screen, after the
 * main page has been refreshed. canHandle gates the route, and resolve performs the navigation.
 * The feature flag is resolved once per handler instance through a delegated property. The &&
 * chain short-circuits, so the authorization check runs only when the flag is on.
 */
package ru.melvilor.dmbonus.deeplink.handler.favoritecategories

import java.util.regex.Pattern

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.deeplink.DeepLinkAction
import ru.melvilor.dmbonus.deeplink.handler.DeeplinkHandler
import ru.melvilor.dmbonus.deeplink.matchesPattern
import ru.melvilor.dmbonus.favoritescategories.api.navigation.FavoriteCategoriesNavigator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation

class BuyFromCategoryDeepLinkHandler(
    feature: FeatureFlagManager,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val navMain: MainPageNavigation,
    private val navFavoritesCategories: FavoriteCategoriesNavigator
) : DeeplinkHandler {

    private val featureEnabled by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)
    /**
     * The query is ignored. The main page is refreshed first, then bonus details open with a null
     * argument, and no further action is returned.
     */
    override fun resolve(query: String): DeepLinkAction {
        navMain.refresh()
        navFavoritesCategories.openBonusDetails(null)
        return DeepLinkAction.NONE
    }

    override fun canHandle(uri: String): Boolean {
        return featureEnabled &&
                isAuthorizedUseCase.execute() &&
                uri.matchesPattern(buyFromCategoryPattern)
    }

    companion object {
        /**
         * Anchored at both ends, so only this exact path matches, with or without one trailing
         * slash; an extra segment such as "/buy_from_favorite_category/x" fails.
         */
        private val buyFromCategoryPattern = Pattern.compile(
            "^" +
                    "/profile/bonuscard/favorite_categories" +
                    "/buy_from_favorite_category" + "/?" +
                    "$"
        )
    }
}
