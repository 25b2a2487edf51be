/*
 * Produces OrderStepsStateMapper objects for Provider-based lookup, building each from an
 * Application pulled from the stored provider.
 */
package ru.melvilor.dmbonus.ui.orderstatusstep;

import android.app.Application;

import javax.inject.Provider;

public final class OrderStepsStateMapper_Factory implements Provider<OrderStepsStateMapper> {
    /**
     * Read only in get, so the Application is resolved when a mapper is requested rather than when
     * this factory is built.
     */
    private final Provider<Application> appProvider;

    public OrderStepsStateMapper_Factory(Provider<Application> app) {
        this.appProvider = app;
    }

    @Override
    public OrderStepsStateMapper get() {
        return newInstance(this.appProvider.get());
    }

    public static OrderStepsStateMapper_Factory create(Provider<Application> app) {
        return new OrderStepsStateMapper_Factory(app);
    }

    public static OrderStepsStateMapper newInstance(Application app) {
        return new OrderStepsStateMapper(app);
    }
}
