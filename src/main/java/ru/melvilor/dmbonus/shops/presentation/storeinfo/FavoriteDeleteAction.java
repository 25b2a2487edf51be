/*
 * Starts a favorite toggle for one store after removal has been confirmed; FavoriteToggleAction
 * hands it to its confirmation dialog as the action. It raises the view model's request and
 * loading flags, then passes the store data and three callbacks bound to the same view model to
 * the favorite delegate.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate;
import ru.melvilor.dmbonus.model.basket.StoreInfoData;

public final class FavoriteDeleteAction implements Function0 {
    public final StoreInfoViewModel viewModel;
    public final StoreInfoData storeInfoData;

    public FavoriteDeleteAction(StoreInfoViewModel storeInfoViewModel, StoreInfoData storeInfoData) {
        this.viewModel = storeInfoViewModel;
        this.storeInfoData = storeInfoData;
    }

    @Override
    public final Object invoke() {
        StoreInfoViewModel storeInfoViewModel = this.viewModel;
        storeInfoViewModel.setFavoriteRequested(true);
        storeInfoViewModel.setFavoriteLoading(true);
        FavoriteShopDelegate favoriteShopDelegate = storeInfoViewModel.getFavoriteShopDelegate();
        StoreInfoViewModel.StoreDataFunction updateStoreDataReference = new StoreInfoViewModel.StoreDataFunction(storeInfoViewModel);
        StoreInfoViewModel.FavoriteResultFunction favoriteSuccessReference = new StoreInfoViewModel.FavoriteResultFunction(storeInfoViewModel);
        StoreInfoViewModel.RefreshFavoriteFunction favoriteErrorReference = new StoreInfoViewModel.RefreshFavoriteFunction(storeInfoViewModel);
        // The flags are raised before the delegate call, matching the direct path in
        // FavoriteToggleAction, so both sequences should change together.
        favoriteShopDelegate.toggleFavorite(this.storeInfoData, updateStoreDataReference, favoriteSuccessReference, favoriteErrorReference);
        return Unit.INSTANCE;
    }
}
