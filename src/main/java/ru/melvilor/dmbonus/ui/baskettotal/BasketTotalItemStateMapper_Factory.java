package ru.melvilor.dmbonus.ui.baskettotal;

import android.app.Application;

import pw.a_2;

public final class BasketTotalItemStateMapper_Factory implements a_2<BasketTotalItemStateMapper> {
    /**
     * Resolved lazily: the Application is read only when get() runs, not at construction.
     */
    private final a_2<Application> appProvider;

    public BasketTotalItemStateMapper_Factory(a_2<Application> app) {
        this.appProvider = app;
    }

    @Override
    public BasketTotalItemStateMapper get() {
        return newInstance(this.appProvider.get());
    }

    public static BasketTotalItemStateMapper_Factory create(a_2<Application> app) {
        return new BasketTotalItemStateMapper_Factory(app);
    }

    /**
     * Direct path that bypasses the provider.
     */
    public static BasketTotalItemStateMapper newInstance(Application app) {
        return new BasketTotalItemStateMapper(app);
    }
}
