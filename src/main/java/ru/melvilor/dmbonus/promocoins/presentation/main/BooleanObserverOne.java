/*
 * Reloads the main screen through the owning view model on every Boolean emission. The value is
 * unboxed but not used, so a null emission throws NullPointerException.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main;

import androidx.lifecycle.Observer;

public final class BooleanObserverOne implements Observer {
    public final PromocoinsMainViewModel owner;

    public BooleanObserverOne(PromocoinsMainViewModel promocoinsMainViewModel) {
        owner = promocoinsMainViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        ((Boolean) value).booleanValue();
        owner.loadMainScreen();
    }
}
