/*
 * Reacts to a checkbox change on the cart screen. It reads the view model's basket list facade
 * and, unless that facade is mid-update, calls the postpone-all delegate's cartListLoad. The
 * argument passed is whether the basket list is empty at the moment of the change.
 */
package ru.melvilor.dmbonus.cart;

import android.widget.CompoundButton;

import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl;
import ru.melvilor.dmbonus.productdelegate.actiondelegates.PostponeActionDelegate;

public final class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CartFragment fragment;

    public CartCheckedChangeListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        float actionSize = CartFragment.BASKET_ACTION_SIZE;
        CartProductsDelegate cartProductsDelegate = this.fragment.getViewModel().cartProductsDelegate;
        BasketListFacade basketListFacade = cartProductsDelegate.basketListInteractor;
        // While the basket list is updating the change is ignored, so no load starts on top of an
        // update still in progress.
        if (basketListFacade.isUpdating()) {
            return;
        }
        ProductDelegateImpl productDelegateImpl = cartProductsDelegate.productDelegate;
        // True when the basket list holds no items; cartListLoad receives this flag.
        boolean noCartItems = basketListFacade.isEmpty();
        PostponeActionDelegate postponeActionDelegate = productDelegateImpl.getPostponeAllDelegate();
        postponeActionDelegate.cartListLoad(noCartItems);
    }
}
