/*
 * Builds OrderCommonMapper instances that depend only on an Application; get() asks the stored
 * provider for the Application each time and passes it to newInstance(), so every call returns a
 * separate mapper.
 */
package ru.melvilor.dmbonus.mapper.orderitem;

import android.app.Application;

import javax.inject.Provider;

public final class OrderCommonMapper_Factory implements Provider<OrderCommonMapper> {
    private final Provider<Application> appProvider;

    public OrderCommonMapper_Factory(Provider<Application> provider) {
        this.appProvider = provider;
    }

    public static OrderCommonMapper_Factory create(Provider<Application> provider) {
        return new OrderCommonMapper_Factory(provider);
    }

    public static OrderCommonMapper newInstance(Application application) {
        return new OrderCommonMapper(application);
    }

    @Override
    public OrderCommonMapper get() {
        return newInstance(this.appProvider.get());
    }
}
