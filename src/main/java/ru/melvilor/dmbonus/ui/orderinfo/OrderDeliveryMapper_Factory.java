package ru.melvilor.dmbonus.ui.orderinfo;

import android.app.Application;

import pw.a_2;

public final class OrderDeliveryMapper_Factory implements a_2<OrderDeliveryMapper> {
    private final a_2<Application> appProvider;

    public OrderDeliveryMapper_Factory(a_2<Application> app) {
        this.appProvider = app;
    }

    @Override
    public OrderDeliveryMapper get() {
        // Returns a new mapper on every call, so no instance is shared between callers.
        return newInstance(this.appProvider.get());
    }

    /**
     * Same result as calling the constructor.
     */
    public static OrderDeliveryMapper_Factory create(a_2<Application> app) {
        return new OrderDeliveryMapper_Factory(app);
    }

    public static OrderDeliveryMapper newInstance(Application app) {
        return new OrderDeliveryMapper(app);
    }
}
