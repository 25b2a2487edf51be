package ru.melvilor.dmbonus.cart;

import android.widget.CompoundButton;

import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl;
import ru.melvilor.dmbonus.productdelegate.actiondelegates.CartListLoadCoroutine;
import ru.melvilor.dmbonus.productdelegate.actiondelegates.PostponeActionDelegate;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CartFragment fragment;

    public CartCheckedChangeListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        float actionSize = CartFragment.BASKET_ACTION_SIZE;
        CartProductsDelegate cartProductsDelegate = this.fragment.getViewModel().productsDelegate;
        BasketListFacade basketListFacade = cartProductsDelegate.basketListInteractor;
        if (basketListFacade.hasItems()) {
            return;
        }
        ProductDelegateImpl productDelegateImpl = cartProductsDelegate.productDelegate;
        // True when the basket has no cart items; this tells the load coroutine the cart is empty.
        boolean noCartItems = true ^ basketListFacade.hasCartItems();
        PostponeActionDelegate postponeActionDelegate = productDelegateImpl.postponeAllDelegate;
        BuildersKt.launch(postponeActionDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CartListLoadCoroutine(postponeActionDelegate, noCartItems, null));
    }
}
