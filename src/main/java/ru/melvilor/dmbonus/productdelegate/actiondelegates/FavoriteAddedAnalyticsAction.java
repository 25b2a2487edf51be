/*
 * Deferred handling of an AddFavoriteResultModel. invoke pulls the product id, brand id, category
 * ids and analytics payload from the result and hands them to the delegate's trackAddToFavorites.
 * After that, it tells the optional productDelegateApi view that the product was added. Tracking
 * always runs before the view callback.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem;
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.AddFavoriteResultModel;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView;

public final class FavoriteAddedAnalyticsAction implements Function0<Unit> {
    public final FavoritesActionDelegate delegate;
    public final AddFavoriteResultModel result;

    public FavoriteAddedAnalyticsAction(AddFavoriteResultModel addFavoriteResultModel, FavoritesActionDelegate favoritesActionDelegate) {
        this.result = addFavoriteResultModel;
        this.delegate = favoritesActionDelegate;
    }

    @Override
    public final Unit invoke() {
        AddFavoriteResultModel addFavoriteResultModel = this.result;
        String productId = addFavoriteResultModel.getProductId();
        String brandId = addFavoriteResultModel.getBrandId();
        // Declared as Object on the model, so it has to be type-checked before use.
        Object favoritesAnalyticsData = addFavoriteResultModel.getFavoritesAnalyticsData();
        // A payload that is not a FavouritesItem, including null, becomes null instead of failing
        // a cast. Tracking still runs in that case.
        FavouritesItem favouritesItem = favoritesAnalyticsData instanceof FavouritesItem
                ? (FavouritesItem) favoritesAnalyticsData : null;
        List<String> categoriesIds = addFavoriteResultModel.getCategoriesIds();
        FavoritesActionDelegate favoritesActionDelegate = this.delegate;
        favoritesActionDelegate.trackAddToFavorites(productId, brandId, categoriesIds, favouritesItem);
        ProductDelegateView productDelegateView = favoritesActionDelegate.productDelegateApi;
        // A null view skips only this notification, because tracking has already happened above.
        if (productDelegateView != null) {
            productDelegateView.onAddedFavorite(addFavoriteResultModel.getProductId());
        }
        return Unit.INSTANCE;
    }
}
