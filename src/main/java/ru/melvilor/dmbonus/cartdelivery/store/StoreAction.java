/*
 * Callback that classId routes to one of three owners: a store presenter, a personal data view
 * model or a favorite shops view model; every branch returns Unit.
 */
package ru.melvilor.dmbonus.cartdelivery.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.StartPoint;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel;
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator;
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel;

public final class StoreAction implements Function0 {
    public final int classId;

    public final Object target;

    public StoreAction(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 hides the store sheet and case 1 shows a toast with the error button text. Any
        // other value, such as 2, tracks a map open and then opens shops from the cabinet start
        // point. A target of the wrong type throws ClassCastException.
        switch (this.classId) {
            case 0:
                ((CartDeliveryStorePresenter) this.target).setStoreSheetVisible(false);
                return Unit.INSTANCE;
            case 1:
                PersonalDataViewModel personalDataViewModel = (PersonalDataViewModel) this.target;
                personalDataViewModel.navigator.showToast(
                        personalDataViewModel.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.error_button_text), true);
                return Unit.INSTANCE;
            default:
                FavoriteShopsViewModel favoriteShopsViewModel = (FavoriteShopsViewModel) this.target;
                // Tracking runs before navigation, so the event is already recorded if opening
                // shops throws.
                favoriteShopsViewModel.mapAnalytics.trackMapOpen();
                ShopsNavigator.DefaultImpls.openShops(favoriteShopsViewModel.shopsNavigation, null, StartPoint.CABINET, false, null, 26);
                return Unit.INSTANCE;
        }
    }
}
