/*
 * Hands out BasketTotalItemStateMapper objects through Provider, each built from the Application
 * that the stored upstream provider returns.
 */
package ru.melvilor.dmbonus.ui.baskettotal;

import android.app.Application;

import javax.inject.Provider;

public final class BasketTotalItemStateMapper_Factory implements Provider<BasketTotalItemStateMapper> {
    private final Provider<Application> appProvider;

    public BasketTotalItemStateMapper_Factory(Provider<Application> app) {
        this.appProvider = app;
    }

    @Override
    public BasketTotalItemStateMapper get() {
        // The Application is fetched anew on each call, so each get yields a distinct mapper.
        return newInstance(this.appProvider.get());
    }

    /**
     * Same effect as calling the constructor.
     */
    public static BasketTotalItemStateMapper_Factory create(Provider<Application> app) {
        return new BasketTotalItemStateMapper_Factory(app);
    }

    public static BasketTotalItemStateMapper newInstance(Application app) {
        return new BasketTotalItemStateMapper(app);
    }
}
