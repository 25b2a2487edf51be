/*
 * Routes the select-favorite-category deep link straight to the category screen when the feature
 * flag is on and the user is authorized. canHandle decides and resolve navigates. Unlike the
 * purchase handler, resolve does not refresh the main page first.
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

class SelectCategoryDeepLinkHandler(
    feature: FeatureFlagManager,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val navFavoritesCategories: FavoriteCategoriesNavigator
) : DeeplinkHandler {

    private val featureEnabled by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)

    /**
     * Opens the category screen with a null argument regardless of the query, then reports that no
     * further action is needed.
     */
    override fun resolve(query: String): DeepLinkAction {
        navFavoritesCategories.openCategory(null)
        return DeepLinkAction.NONE
    }

    override fun canHandle(uri: String): Boolean {
        return featureEnabled &&
                isAuthorizedUseCase.execute() &&
                uri.matchesPattern(selectCategoryPattern)
    }

    companion object {
        /**
         * Only this exact path matches, optionally with a trailing slash.
         */
        private val selectCategoryPattern = Pattern.compile(
            "^" +
                    "/profile/bonuscard/favorite_categories" +
                    "/select_favorite_category" + "/?" +
                    "$"
        )
    }
}
