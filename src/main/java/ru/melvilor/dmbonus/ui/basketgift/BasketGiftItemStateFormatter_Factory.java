/*
 * Builds BasketGiftItemStateFormatter objects for the javax.inject Provider contract from an
 * Application held behind another Provider; get resolves that provider and passes its result to
 * newInstance.
 */
package ru.melvilor.dmbonus.ui.basketgift;

import android.app.Application;

import javax.inject.Provider;

public final class BasketGiftItemStateFormatter_Factory implements Provider<BasketGiftItemStateFormatter> {
    private final Provider<Application> appProvider;

    public BasketGiftItemStateFormatter_Factory(Provider<Application> app) {
        this.appProvider = app;
    }

    @Override
    public BasketGiftItemStateFormatter get() {
        // Every call creates a new formatter; nothing is cached between calls.
        return newInstance(this.appProvider.get());
    }

    public static BasketGiftItemStateFormatter_Factory create(Provider<Application> app) {
        return new BasketGiftItemStateFormatter_Factory(app);
    }

    public static BasketGiftItemStateFormatter newInstance(Application app) {
        return new BasketGiftItemStateFormatter(app);
    }
}
