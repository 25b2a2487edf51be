/*
 * Supplies OrderDeliveryMapper objects as a Provider, wiring each one with the Application
 * obtained from the stored upstream provider at the moment get runs.
 */
package ru.melvilor.dmbonus.ui.orderinfo;

import android.app.Application;

import javax.inject.Provider;

public final class OrderDeliveryMapper_Factory implements Provider<OrderDeliveryMapper> {
    private final Provider<Application> appProvider;

    public OrderDeliveryMapper_Factory(Provider<Application> app) {
        this.appProvider = app;
    }

    @Override
    public OrderDeliveryMapper get() {
        return newInstance(this.appProvider.get());
    }

    public static OrderDeliveryMapper_Factory create(Provider<Application> app) {
        return new OrderDeliveryMapper_Factory(app);
    }

    /**
     * Usable directly when an Application is already in hand, with no provider involved.
     */
    public static OrderDeliveryMapper newInstance(Application app) {
        return new OrderDeliveryMapper(app);
    }
}
