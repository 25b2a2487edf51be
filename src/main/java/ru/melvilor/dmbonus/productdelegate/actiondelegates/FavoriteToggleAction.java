/*
 * Deferred follow-up for toggling a favorite. When isFavorite is true, an authorized user gets
 * add-to-favorites tracking. An unauthorized user instead gets a snackbar whose link starts the
 * authorization flow through an UnauthorizedFavoriteAuthAction. After that branch, and in every
 * case, the optional view is told onAddedFavorite and the optional onSuccess callback runs. So
 * with isFavorite false, only those last two steps happen.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem;
import ru.melvilor.dmbonus.domain.cart.ext.CartExtKt;
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;
import ru.melvilor.dmbonus.nav.AppNavigator;
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView;
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItem;

public final class FavoriteToggleAction implements Function0<Unit> {
    /**
     * Passed to trackAddToFavorites only on the authorized path.
     */
    public final FavouritesItem analyticsData;
    public final FavoritesActionDelegate delegate;
    public final Analytics.ProductViewFrom from;
    public final boolean isFavorite;
    public final ProductDelegateModel model;
    public final Function0 onSuccess;
    /**
     * Nullable and not used here directly; it is handed on to the authorization action for the
     * unauthorized path.
     */
    public final Integer position;
    /**
     * Not used for tracking; it becomes the source argument of the authorization action.
     */
    public final String productId;

    public FavoriteToggleAction(FavoritesActionDelegate favoritesActionDelegate, boolean isFavorite, ProductDelegateModel productDelegateModel, String productId, Analytics.ProductViewFrom productViewFrom, Function0 onSuccess, Integer position, FavouritesItem favouritesItem) {
        this.delegate = favoritesActionDelegate;
        this.isFavorite = isFavorite;
        this.model = productDelegateModel;
        this.productId = productId;
        this.from = productViewFrom;
        this.onSuccess = onSuccess;
        this.position = position;
        this.analyticsData = favouritesItem;
    }

    @Override
    public final Unit invoke() {
        FavoritesActionDelegate favoritesActionDelegate = this.delegate;
        boolean isFavorite = this.isFavorite;
        ProductDelegateModel productDelegateModel = this.model;
        if (isFavorite) {
            // Authorization is checked through isAuthorizedUseCase at invoke time, not through the
            // authorizedFlag used by the removal actions.
            if (favoritesActionDelegate.isAuthorizedUseCase.execute()) {
                // The tracked product id comes from CartExtKt.delegateUniqueId, while the view
                // callback below uses model.getProductId(); the two may differ for a model.
                favoritesActionDelegate.trackAddToFavorites(CartExtKt.delegateUniqueId(productDelegateModel).getProductId(), productDelegateModel.getInfo().getBrandId(),
                        productDelegateModel.getInfo().getCategoriesIds(), this.analyticsData);
            } else {
                // The state provider receives a ready-built UnauthorizedFavoriteAuthAction, which
                // comes back as the state's link click action.
                SnackbarItem.State provideUnauthorizedFavouritesState = favoritesActionDelegate.snackbarStateProvider.provideUnauthorizedFavouritesState(new UnauthorizedFavoriteAuthAction(productDelegateModel, this.from, this.productId, this.position, favoritesActionDelegate));
                AppNavigator navigator = favoritesActionDelegate.nav;
                String id = provideUnauthorizedFavouritesState.getId();
                String title = provideUnauthorizedFavouritesState.getTitle();
                String linkTitle = provideUnauthorizedFavouritesState.getLinkTitle();
                // The theme is mapped to SnackbarType by enum constant name. A theme with no
                // same-named SnackbarType makes valueOf throw IllegalArgumentException.
                SnackbarItemArgs.SnackbarType snackbarType = SnackbarItemArgs.SnackbarType.valueOf(provideUnauthorizedFavouritesState.getTheme().name());
                Function0<Unit> linkClickAction = provideUnauthorizedFavouritesState.getLinkClickAction();
                // Only id, title, type, link title and link action are filled; the other
                // constructor slots are null. 3000L and false are passed as fixed arguments to
                // showSnackbarItem.
                navigator.showSnackbarItem(
                        new SnackbarItemArgs(id, title, snackbarType, null, linkTitle, null, linkClickAction, null, null, null), 3000L, false);
            }
        }
        // Reached on both the authorized and unauthorized paths, so the view is told the favorite
        // was added even when only the auth snackbar was shown.
        ProductDelegateView productDelegateView = favoritesActionDelegate.productDelegateApi;
        if (productDelegateView != null) {
            productDelegateView.onAddedFavorite(productDelegateModel.getProductId());
        }
        Function0 onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.invoke();
        }
        return Unit.INSTANCE;
    }
}
