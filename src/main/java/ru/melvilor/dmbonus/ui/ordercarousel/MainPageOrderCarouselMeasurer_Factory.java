/*
 * Dagger factory for MainPageOrderCarouselMeasurer. get asks the Application provider on each call
 * and passes the result to newInstance, so every call builds a new measurer. The static create and
 * newInstance methods let callers build the factory or the measurer directly.
 */
package ru.melvilor.dmbonus.ui.ordercarousel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPageOrderCarouselMeasurer_Factory implements Factory<MainPageOrderCarouselMeasurer> {
    private final Provider<Application> appProvider;

    public MainPageOrderCarouselMeasurer_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    public static MainPageOrderCarouselMeasurer_Factory create(Provider<Application> appProvider) {
        return new MainPageOrderCarouselMeasurer_Factory(appProvider);
    }

    public static MainPageOrderCarouselMeasurer newInstance(Application app) {
        return new MainPageOrderCarouselMeasurer(app);
    }

    @Override
    public MainPageOrderCarouselMeasurer get() {
        return newInstance(this.appProvider.get());
    }
}
