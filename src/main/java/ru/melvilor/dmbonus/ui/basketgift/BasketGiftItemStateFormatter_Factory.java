package ru.melvilor.dmbonus.ui.basketgift;

import android.app.Application;

import pw.a_2;

public final class BasketGiftItemStateFormatter_Factory implements a_2<BasketGiftItemStateFormatter> {
    private final a_2<Application> appProvider;

    public BasketGiftItemStateFormatter_Factory(a_2<Application> app) {
        this.appProvider = app;
    }

    @Override
    public BasketGiftItemStateFormatter get() {
        // Each call fetches the Application anew and builds a fresh formatter; nothing is cached
        // here.
        return newInstance(this.appProvider.get());
    }

    public static BasketGiftItemStateFormatter_Factory create(a_2<Application> app) {
        return new BasketGiftItemStateFormatter_Factory(app);
    }

    /**
     * Lets callers with an Application in hand skip the provider.
     */
    public static BasketGiftItemStateFormatter newInstance(Application app) {
        return new BasketGiftItemStateFormatter(app);
    }
}
