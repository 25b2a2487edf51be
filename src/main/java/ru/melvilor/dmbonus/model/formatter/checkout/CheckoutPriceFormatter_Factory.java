/*
 * Builds CheckoutPriceFormatter objects from an Android Application taken from an injected
 * Provider; unlike the holder-based factories, create() makes a new factory on each call, and
 * get() asks the provider again every time.
 */
package ru.melvilor.dmbonus.model.formatter.checkout;

import android.app.Application;

import javax.inject.Provider;

public final class CheckoutPriceFormatter_Factory implements Provider {

    private final Provider<Application> appProvider;

    public CheckoutPriceFormatter_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    public static CheckoutPriceFormatter_Factory create(Provider<Application> appProvider) {
        return new CheckoutPriceFormatter_Factory(appProvider);
    }

    public static CheckoutPriceFormatter newInstance(Application application) {
        return new CheckoutPriceFormatter(application);
    }

    @Override
    public CheckoutPriceFormatter get() {
        // The Application is fetched when get() runs, not at construction, so appProvider must be
        // able to supply it by the time a formatter is requested.
        return newInstance(this.appProvider.get());
    }
}
