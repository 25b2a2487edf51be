/*
 * The index picks both the branch and the type the target is cast to. Index 0 reads the
 * CourierPrivateProperty feature flag from a CourierAddressFieldsDelegate. Any other value returns
 * the current product from a RetailRocketShelfDelegate's ProductProvider.
 */
package ru.melvilor.dmbonus.basemaps.courier.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider;
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.RetailRocketShelfDelegate;

public final class CourierDelegateProvider implements Function0 {
    public final int index;
    public final Object target;

    /**
     * A target whose type does not match its index fails with ClassCastException only when invoke
     * runs.
     */
    public CourierDelegateProvider(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ((CourierAddressFieldsDelegate) this.target).featureFlags.isEnabled(FeatureFlag.CourierPrivateProperty.INSTANCE);
            default:
                ProductProvider productProvider = ((RetailRocketShelfDelegate) this.target).productProvider;
                // Without a provider the result is null rather than an exception.
                if (productProvider != null) {
                    return productProvider.getProduct();
                }
                return null;
        }
    }
}
