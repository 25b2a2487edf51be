/*
 * Deferred follow-up for removing a favorite product. invoke does three things in order. It
 * notifies the optional productDelegateApi view with onRemovedFavorite. Then, if authorizedFlag
 * holds true, it reports removeFromFavorites to triggerFavoritesAnalytics. Finally it runs the
 * optional onSuccess callback.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView;

public final class FavoriteRemoveAction implements Function0<Unit> {
    public final FavoritesActionDelegate delegate;
    public final ProductDelegateModel model;
    /**
     * May be null; when present it is invoked after the view notification and analytics.
     */
    public final Function0 onSuccess;

    public FavoriteRemoveAction(FavoritesActionDelegate favoritesActionDelegate, ProductDelegateModel productDelegateModel, Function0 onSuccess) {
        this.delegate = favoritesActionDelegate;
        this.model = productDelegateModel;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Unit invoke() {
        FavoritesActionDelegate favoritesActionDelegate = this.delegate;
        ProductDelegateView productDelegateView = favoritesActionDelegate.productDelegateApi;
        ProductDelegateModel productDelegateModel = this.model;
        if (productDelegateView != null) {
            productDelegateView.onRemovedFavorite(productDelegateModel.getProductId());
        }
        String productId = productDelegateModel.getProductId();
        // The authorization flag is read when invoke runs, so a logout between construction and
        // invocation suppresses the analytics call.
        if (((Boolean) favoritesActionDelegate.authorizedFlag.getValue()).booleanValue()) {
            favoritesActionDelegate.triggerFavoritesAnalytics.removeFromFavorites(productId);
        }
        Function0 onSuccess = this.onSuccess;
        // Runs last, so a callback that inspects the view state sees the removal already reported.
        if (onSuccess != null) {
            onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }
}
