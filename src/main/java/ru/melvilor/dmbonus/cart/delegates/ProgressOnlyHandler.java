/*
 * Handles cart change events for the postpone-all delegate. On a PROGRESS change it redraws that
 * delegate's blocks for the current cart in a progress request state. Every other change type is
 * ignored.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel;
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class ProgressOnlyHandler implements Function1<CartChangeRepository.ChangeType, Unit> {
    public final CartPostponeAllDelegate delegate;

    public ProgressOnlyHandler(CartPostponeAllDelegate cartPostponeAllDelegate) {
        this.delegate = cartPostponeAllDelegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(CartChangeRepository.ChangeType changeType) {
        // changeType must not be null, since switching on a null enum throws NullPointerException.
        switch (changeType) {
            case PROGRESS:
                CartPostponeAllDelegate cartPostponeAllDelegate = this.delegate;
                CartRootModel cartRootModel = cartPostponeAllDelegate.getCart();
                // With no cart yet there are no blocks to redraw, so the event is skipped instead
                // of rendering with null.
                if (cartRootModel != null) {
                    cartPostponeAllDelegate.updateBlocks(cartRootModel, new RequestState.Progress());
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
