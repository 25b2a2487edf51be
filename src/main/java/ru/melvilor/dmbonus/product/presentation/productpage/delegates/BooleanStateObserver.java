/*
 * Observer tied to a ProductDeliveryDelegate that ignores the emitted value and, whenever the
 * delegate reports itself visible, calls setVisible(true) on it again.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import androidx.lifecycle.Observer;

public final class BooleanStateObserver implements Observer {
    public final ProductDeliveryDelegate this_registerBooleanStateObserver;

    public BooleanStateObserver(ProductDeliveryDelegate productDeliveryDelegate) {
        this.this_registerBooleanStateObserver = productDeliveryDelegate;
    }

    @Override
    public final void onChanged(Object o) {
        if (this.this_registerBooleanStateObserver.isVisible()) {
            this.this_registerBooleanStateObserver.setVisible(true);
        }
    }
}
