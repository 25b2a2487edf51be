/*
 * LiveData observer for the required-address delegate that asks the delegate's screen listener to
 * reload each time the observed value is true.
 */
package ru.melvilor.dmbonus.cart.delegates;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.ScreenController;

public final class ReloadObserver implements Observer {
    public final RequiredAddressCartDelegate delegate;

    public ReloadObserver(RequiredAddressCartDelegate requiredAddressCartDelegate) {
        this.delegate = requiredAddressCartDelegate;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value must be a non-null Boolean or the cast and unboxing fail; false values, or a
        // missing screen listener, lead to no action.
        if (((Boolean) obj).booleanValue()) {
            ScreenController.ScreenListener screenListener = this.delegate.screenListener;
            if (screenListener != null) {
                screenListener.reload();
            }
        }
    }
}
