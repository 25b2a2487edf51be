/*
 * Builds the button state shown for an empty basket: main kind, primary fill, medium size and full
 * width, labelled with the go-to-catalog string.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.ViewDimension;
import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.zoo.R;

public final class GotoCatalogButtonFactory implements Function0 {
    public final BasketEmptyStateDelegate owner;

    public GotoCatalogButtonFactory(BasketEmptyStateDelegate basketEmptyStateDelegate) {
        this.owner = basketEmptyStateDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The click reference points at the owner's gotoRootCatalog method, so tapping the button
        // runs that method on this BasketEmptyStateDelegate.
        return new ButtonItem.State("new_custom_btn_id", false, false, ButtonItem.Kind.MAIN, ButtonItem.Fill.Companion.getPRIMARY(), new ButtonItem.Size.Medium(null, null, 3, null), this.owner.resManager.getString2(R.string.basket_goto_catalog), null, 0, null, null, new ButtonClickReference(1, this.owner, BasketEmptyStateDelegate.class, "gotoRootCatalog", "gotoRootCatalog(Lru/melvilor/dmbonus/uikit/button/ButtonItem$State;)V", 0), null, null, ViewDimension.MatchParent.INSTANCE, null, false, false, false, null, 1030022, null);
    }
}
