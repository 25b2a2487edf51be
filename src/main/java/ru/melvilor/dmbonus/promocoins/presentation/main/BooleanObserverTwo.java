/*
 * Reloads the main screen through the owning view model whenever a Boolean arrives, ignoring its
 * value. Unboxing means a null emission throws.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main;

import androidx.lifecycle.Observer;

public final class BooleanObserverTwo implements Observer {
    public final PromocoinsMainViewModel owner;

    public BooleanObserverTwo(PromocoinsMainViewModel promocoinsMainViewModel) {
        owner = promocoinsMainViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        ((Boolean) value).booleanValue();
        owner.loadMainScreen();
    }
}
