/*
 * Decides how a favorite press on the store info screen is handled. Confirmation is asked only
 * when all three hold: the screen is not in its new variant, it was opened from one of six listed
 * start points, and the store is already a favorite. In that case a yes/no dialog is shown whose
 * action is a FavoriteDeleteAction, and nothing else happens yet. In every other case the request
 * and loading flags are raised and the favorite is toggled at once through the delegate.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType;
import ru.melvilor.dmbonus.model.StartPoint;
import ru.melvilor.dmbonus.model.basket.StoreInfoData;
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding;
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import ru.melvilor.dmbonus.zoo.R;

public final class FavoriteToggleAction implements Function0 {
    public final StoreInfoData storeInfoData;
    public final StoreInfoViewModel viewModel;

    public FavoriteToggleAction(StoreInfoViewModel storeInfoViewModel, StoreInfoData storeInfoData) {
        this.viewModel = storeInfoViewModel;
        this.storeInfoData = storeInfoData;
    }

    @Override
    public final Object invoke() {
        StoreInfoViewModel storeInfoViewModel = this.viewModel;
        if (!storeInfoViewModel.isStoreInfoNew()) {
            ResourceProvider resourceProvider = storeInfoViewModel.getResManager();
            FavoriteBinding favoriteBinding = storeInfoViewModel.getFavoriteBinding();
            // A missing binding gives a null start point, which matches none of the screens below,
            // so the toggle goes ahead without a dialog.
            StartPoint startPoint = favoriteBinding != null ? favoriteBinding.getStartPoint() : null;
            if (startPoint == StartPoint.FILTER_CATALOG_GOODS_LIST || startPoint == StartPoint.FILTER_SEARCH_GOODS_LIST || startPoint == StartPoint.PRODUCT || startPoint == StartPoint.PAGE_CONSTRUCTOR || startPoint == StartPoint.RECEIVING_METHODS || startPoint == StartPoint.RECEIVING_METHODS_BOTTOM_SHEET) {
                if (this.storeInfoData.getStore().getFavorite()) {
                    // Removing a favorite store from these screens asks for confirmation first
                    boolean isPos = this.storeInfoData.getStore().getType() == StoreType.POS;
                    DialogNavigator dialogNavigator = storeInfoViewModel.getNavDialog();
                    // Example: a favorite POS store opened from PRODUCT gets the POS title, while
                    // any other store type gets the shop title.
                    String title = resourceProvider.getString2(isPos ? R.string.filter_delete_confirmation_pos : R.string.filter_delete_confirmation_shop);
                    String negativeText = resourceProvider.getString2(R.string.filter_delete_confirmation_no);
                    dialogNavigator.showDialog(title, null, resourceProvider.getString2(R.string.filter_delete_confirmation_yes), negativeText, null, new FavoriteDeleteAction(storeInfoViewModel, this.storeInfoData), null, null, null);
                    // Returning here leaves both flags untouched; the toggle only starts if the
                    // dialog later runs FavoriteDeleteAction.
                    return Unit.INSTANCE;
                }
            }
        }
        // Reached when the screen is new, the start point is not listed or is null, or the store
        // is not yet a favorite. For example, adding a store from PRODUCT toggles with no dialog.
        storeInfoViewModel.setFavoriteRequested(true);
        storeInfoViewModel.setFavoriteLoading(true);
        storeInfoViewModel.getFavoriteShopDelegate().toggleFavorite(this.storeInfoData,
                new StoreInfoViewModel.StoreDataFunction(storeInfoViewModel),
                new StoreInfoViewModel.FavoriteResultFunction(storeInfoViewModel),
                new StoreInfoViewModel.RefreshFavoriteFunction(storeInfoViewModel));
        return Unit.INSTANCE;
    }
}
