/*
 * Serves OrderIssueHelper objects through Provider: create or the constructor keeps an Application
 * provider, and each get resolves it and constructs a helper via newInstance.
 */
package ru.melvilor.dmbonus.ui.orderissue;

import android.app.Application;

import javax.inject.Provider;

public final class OrderIssueHelper_Factory implements Provider<OrderIssueHelper> {
    private final Provider<Application> appProvider;

    public OrderIssueHelper_Factory(Provider<Application> app) {
        this.appProvider = app;
    }

    @Override
    public OrderIssueHelper get() {
        // No helper instance is reused between calls.
        return newInstance(this.appProvider.get());
    }

    public static OrderIssueHelper_Factory create(Provider<Application> app) {
        return new OrderIssueHelper_Factory(app);
    }

    public static OrderIssueHelper newInstance(Application app) {
        return new OrderIssueHelper(app);
    }
}
