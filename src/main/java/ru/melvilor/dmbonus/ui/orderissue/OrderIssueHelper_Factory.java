package ru.melvilor.dmbonus.ui.orderissue;

import android.app.Application;

import pw.a_2;

public final class OrderIssueHelper_Factory implements a_2<OrderIssueHelper> {
    private final a_2<Application> appProvider;

    public OrderIssueHelper_Factory(a_2<Application> app) {
        this.appProvider = app;
    }

    @Override
    public OrderIssueHelper get() {
        // The provider is queried on each call, so each helper gets whatever Application it yields
        // at that moment.
        return newInstance(this.appProvider.get());
    }

    public static OrderIssueHelper_Factory create(a_2<Application> app) {
        return new OrderIssueHelper_Factory(app);
    }

    public static OrderIssueHelper newInstance(Application app) {
        return new OrderIssueHelper(app);
    }
}
