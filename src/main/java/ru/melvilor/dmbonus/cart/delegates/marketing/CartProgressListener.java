/*
 * Refreshes the marketing cart when the cart repository reports a change. On each call it reads
 * the delegate's current cart and passes it to updateCart, but only when the change type is
 * PROGRESS and a cart exists.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel;
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository;

public final class CartProgressListener implements Function1 {

    /**
     * Only this reference is stored. The delegate's cart is read again on every call, so a cart
     * set after construction is still picked up.
     */
    public final CartMarketingDelegate cart;

    public CartProgressListener(CartMarketingDelegate cartMarketingDelegate) {
        this.cart = cartMarketingDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a ChangeType. Any other object makes this cast throw
        // ClassCastException.
        CartChangeRepository.ChangeType changeType = (CartChangeRepository.ChangeType) obj;
        if (changeType == CartChangeRepository.ChangeType.PROGRESS) {
            CartMarketingDelegate cartMarketingDelegate = this.cart;
            CartRootModel cartRootModel = cartMarketingDelegate.cart;
            // Before any cart is loaded, a PROGRESS change does nothing and still returns Unit.
            if (cartRootModel != null) {
                cartMarketingDelegate.updateCart(cartRootModel);
            }
        }
        return Unit.INSTANCE;
    }
}
