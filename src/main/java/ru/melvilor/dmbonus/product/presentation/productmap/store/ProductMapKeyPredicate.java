/*
 * Kotlin one-argument predicate that takes a store id as a String and returns a Boolean telling
 * whether the view model's deliveryInfoByStoreId map already holds an entry for that id.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store;

import kotlin.jvm.functions.Function1;

public final class ProductMapKeyPredicate implements Function1 {
    public final ProductStoreMapViewModel store;

    public ProductMapKeyPredicate(ProductStoreMapViewModel productStoreMapViewModel) {
        this.store = productStoreMapViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object storeId) {
        // A non-String argument fails this cast with ClassCastException.
        String id = (String) storeId;
        return Boolean.valueOf(this.store.deliveryInfoByStoreId.containsKey(id));
    }
}
