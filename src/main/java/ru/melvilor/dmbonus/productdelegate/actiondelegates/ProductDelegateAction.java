/*
 * Deferred add-to-cart that passes the captured ProductDelegateModel to
 * CartProductActionDelegate.addToCart and returns Unit.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.cart.ProductDelegateModel;

/**
 * Declared with a raw Function0 and an Object return type, but invoke always returns
 * Unit.INSTANCE.
 */
public final class ProductDelegateAction implements Function0 {
    public final ProductDelegateModel model;
    public final CartProductActionDelegate owner;

    public ProductDelegateAction(CartProductActionDelegate cartProductActionDelegate, ProductDelegateModel productDelegateModel) {
        this.owner = cartProductActionDelegate;
        this.model = productDelegateModel;
    }

    @Override
    public final Object invoke() {
        // The model is fixed at construction, so repeated invokes add the same model again.
        this.owner.addToCart(this.model);
        return Unit.INSTANCE;
    }
}
