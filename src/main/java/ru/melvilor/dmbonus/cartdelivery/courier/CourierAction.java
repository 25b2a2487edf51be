/*
 * Zero-argument callback whose effect depends on classId: it either opens checkout from a
 * CourierDeliveryViewModel or reloads a FavoritePosesViewModel from page 0, returning Unit either
 * way.
 */
package ru.melvilor.dmbonus.cartdelivery.courier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator;
import ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesViewModel;

public final class CourierAction implements Function0 {
    public final int classId;

    public final Object target;

    public CourierAction(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        Object obj = this.target;
        // classId 0 casts the target to CourierDeliveryViewModel and every other value casts it to
        // FavoritePosesViewModel, so the pair given to the constructor must match, or a
        // ClassCastException follows.
        switch (classId) {
            case 0:
                CourierDeliveryViewModel courierDeliveryViewModel = (CourierDeliveryViewModel) obj;
                CheckoutNavigator.DefaultImpls.openCheckout(courierDeliveryViewModel.checkoutNavigator, false, 7);
                return Unit.INSTANCE;
            default:
                FavoritePosesViewModel favoritePosesViewModel = (FavoritePosesViewModel) obj;
                int initialPage = FavoritePosesViewModel.INITIAL_PAGE;
                favoritePosesViewModel.loadPage(0);
                return Unit.INSTANCE;
        }
    }
}
