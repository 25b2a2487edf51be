/*
 * Zero-argument callback that pops navigation on one of two owners, chosen by classId; it always
 * returns Unit.
 */
package ru.melvilor.dmbonus.cartdelivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.shops.presentation.favoriteposes.FavoritePosesViewModel;

public final class CartPopAction implements Function0 {
    public final int classId;

    public final Object target;

    public CartPopAction(Object obj, int classId) {
        this.classId = classId;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 needs a CartDeliveryPresenter target; any other value, say 1, treats the
        // target as a FavoritePosesViewModel, and a target of the wrong type throws
        // ClassCastException.
        switch (this.classId) {
            case 0:
                ((CartDeliveryPresenter) this.target).navigator.pop();
                return Unit.INSTANCE;
            default:
                ((FavoritePosesViewModel) this.target).navigation.pop();
                return Unit.INSTANCE;
        }
    }
}
