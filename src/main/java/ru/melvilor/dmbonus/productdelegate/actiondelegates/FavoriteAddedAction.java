/*
 * Deferred reaction to an AddFavoriteResultModel, run against a FavoritesActionDelegate. invoke
 * first notifies the optional productDelegateApi view with onRemovedFavorite for the result's
 * product id. Then, only if the delegate's authorizedFlag currently holds true, it reports
 * removeFromFavorites to triggerFavoritesAnalytics.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.AddFavoriteResultModel;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView;

public final class FavoriteAddedAction implements Function0<Unit> {
    public final FavoritesActionDelegate delegate;
    public final AddFavoriteResultModel result;

    public FavoriteAddedAction(AddFavoriteResultModel addFavoriteResultModel, FavoritesActionDelegate favoritesActionDelegate) {
        this.delegate = favoritesActionDelegate;
        this.result = addFavoriteResultModel;
    }

    @Override
    public final Unit invoke() {
        FavoritesActionDelegate favoritesActionDelegate = this.delegate;
        ProductDelegateView productDelegateView = favoritesActionDelegate.productDelegateApi;
        AddFavoriteResultModel addFavoriteResultModel = this.result;
        // productDelegateApi may be null, in which case the view step is skipped but analytics
        // still runs.
        if (productDelegateView != null) {
            productDelegateView.onRemovedFavorite(addFavoriteResultModel.getProductId());
        }
        String productId = addFavoriteResultModel.getProductId();
        // The flag is read at invoke time and unboxed from Boolean, so it reflects the
        // authorization state when the action fires.
        if (((Boolean) favoritesActionDelegate.authorizedFlag.getValue()).booleanValue()) {
            favoritesActionDelegate.triggerFavoritesAnalytics.removeFromFavorites(productId);
        }
        return Unit.INSTANCE;
    }
}
