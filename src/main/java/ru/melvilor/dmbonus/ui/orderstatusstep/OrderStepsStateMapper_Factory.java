package ru.melvilor.dmbonus.ui.orderstatusstep;

import android.app.Application;

import pw.a_2;

public final class OrderStepsStateMapper_Factory implements a_2<OrderStepsStateMapper> {
    private final a_2<Application> appProvider;

    public OrderStepsStateMapper_Factory(a_2<Application> app) {
        this.appProvider = app;
    }

    @Override
    public OrderStepsStateMapper get() {
        // No caching: repeated get() calls create distinct mappers.
        return newInstance(this.appProvider.get());
    }

    public static OrderStepsStateMapper_Factory create(a_2<Application> app) {
        return new OrderStepsStateMapper_Factory(app);
    }

    /**
     * Usable without a provider when the Application is already known.
     */
    public static OrderStepsStateMapper newInstance(Application app) {
        return new OrderStepsStateMapper(app);
    }
}
