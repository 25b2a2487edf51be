/*
 * Handles cart change events for the checkout button delegate. A PROGRESS change re-renders the
 * checkout button in a progress state from the delegate's stored cart, delivery-notice flag and
 * cart items. Other change types do nothing.
 */
package ru.melvilor.dmbonus.cart.delegates;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel;
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel;
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class ProgressStateHandler implements Function1 {
    public final CheckoutButtonDelegate delegate;

    public ProgressStateHandler(CheckoutButtonDelegate checkoutButtonDelegate) {
        this.delegate = checkoutButtonDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CartChangeRepository.ChangeType changeType = (CartChangeRepository.ChangeType) obj;
        switch (changeType) {
            case PROGRESS:
                CheckoutButtonDelegate checkoutButtonDelegate = this.delegate;
                CartRootModel cartRootModel = checkoutButtonDelegate.cart;
                // The stored values are copied into locals first, so the null checks and the
                // render call see the same values.
                Boolean bool = checkoutButtonDelegate.hasDeliveryNotice;
                List<CartEntriesModel> list = checkoutButtonDelegate.cartItems;
                // All three stored values must be present; if any is null the render is skipped,
                // so it never runs with partial data.
                if (cartRootModel != null && bool != null && list != null) {
                    checkoutButtonDelegate.renderCart(cartRootModel, new RequestState.Progress(null, null, null, null, null, null, null, 0L, false, false, null, 0, null, null, null, null, null, false, 262143, null), bool.booleanValue(), list);
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
